/*
 * Connects Unity scripts to the tracking and ad code. Game events go to TrackingData with an empty
 * parameter map. Results go back to the scene's PolyProxy object through UnitySendMessage.
 * container1 holds the view that ad layouts are added to, so it must be set before any ad is
 * shown.
 */
package com.belvilin.ads.unity;

import android.app.Activity;
import android.view.ViewGroup;

import com.belvilin.ads.TrackingData;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/**
 * Bridge between the game's Unity scripts and the ad and tracking code.
 */
public class PolyProxy {
    /**
     * The game object in the Unity scene that receives the callbacks.
     */
    private static final String UNITY_OBJECT = "PolyProxy";

    /**
     * The ad container on the game's screen; the start sets it.
     */
    public static ViewGroup container1;

    public static void GameEvent(String name) {
        TrackingData.instance().EventData(name, new HashMap<String, Object>());
    }

    /**
     * The activity is not used, so both overloads track the same event with no parameters.
     */
    public static void GameEvent(String name, Activity activity) {
        GameEvent(name);
    }

    /**
     * Sends method to the game; the message is arg1, followed by "|" and arg2 when arg2 is not
     * empty. A null argument is taken as empty.
     */
    public static void callbackUnity(String method, String arg1, String arg2) {
        String message = arg1 == null ? "" : arg1;
        if (arg2 != null && !arg2.isEmpty()) {
            message += "|" + arg2;
        }
        // UNITY_OBJECT must match the name of a game object in the running scene. For example,
        // method Pair with a and b delivers the message a|b.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, message);
    }

    public static int GetDPI() {
        // This needs UnityPlayer.currentActivity to be set first. densityDpi is the screen's
        // density bucket, such as 320 for xhdpi.
        return UnityPlayer.currentActivity.getResources().getDisplayMetrics().densityDpi;
    }
}
