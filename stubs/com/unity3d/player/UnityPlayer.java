package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity, the engine that loads this plug-in: it writes each message to the log (tag
 * "Unity") as the game would receive it.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs; Unity invokes the object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
