package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Reyun tracking SDK: it keeps the key and channel it was started with and writes
 * each event with its parameters to the log (tag "Tracking"); an event before init is not recorded.
 */
public class Tracking {
    private static final String TAG = "Tracking";
    private static String appKey;
    private static String channelId;

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        appKey = parameters.appKey;
        channelId = parameters.channelId;
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug " + debug);
    }

    /**
     * This stub only writes the event to the log, while the real SDK sends it to its tracking
     * service.
     */
    public static void setEvent(String name, Map<String, Object> parameters) {
        if (appKey == null) {
            Log.w(TAG, "not initialised, event dropped: " + name);
            return;
        }
        Log.i(TAG, name + " " + parameters + " [" + appKey + "/" + channelId + "]");
    }
}
