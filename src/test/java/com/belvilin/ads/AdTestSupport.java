/*
 * Test helpers that work through Robolectric. They read the captured log to see what the Unity and
 * tracking stubs were sent. They also click the first close word in a view tree, run the main
 * looper's pending work, and switch the shadowed network on or off.
 */
package com.belvilin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * What the tests and the example share: the log that the Unity and tracking stand-ins write, the
 * player's tap on a close word, the main looper, and the device's network.
 */
public final class AdTestSupport {
    /**
     * Holds the network that was active at the first call, so that later calls can restore it
     * after it was set to null.
     */
    private static NetworkInfo connected;

    private AdTestSupport() {
    }

    /**
     * How many messages logged under tag contain text.
     */
    public static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The message of the last call of method that the game received.
     */
    public static String lastUnityMessage(String method) {
        String prefix = "PolyProxy." + method + "(";
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                // Strips the prefix and the closing parenthesis. Later matches overwrite earlier
                // ones, so the last call wins, and null means the method was never called.
                message = item.msg.substring(prefix.length(), item.msg.length() - 1);
            }
        }
        return message;
    }

    /**
     * The player taps the close word of the ad showing in view.
     */
    public static void closeAd(View view) {
        ArrayList<View> closeWords = new ArrayList<>();
        view.findViewsWithText(closeWords, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows that text. Only the first match, in child order, is clicked.
        closeWords.get(0).performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void network(Context context, boolean on) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected == null) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? connected : null);
    }
}
