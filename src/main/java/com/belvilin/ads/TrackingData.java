/*
 * Wraps the tracking SDK in an eagerly created singleton. Call InitSdk first: it registers the app
 * key and channel from Constants and sets debug mode. EventData then forwards each named event
 * with its attribute map and logs the name.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.util.Log;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.Map;

public class TrackingData {

    private static TrackingData sManager = new TrackingData();
    public static TrackingData instance() { return sManager; }

    public void InitSdk(Activity activity,boolean isDebug,String gname){
        InitParameters initPar = new InitParameters();
        initPar.appKey= Constants.APP_RY_APPKEY;
        initPar.channelId=Constants.APP_RY_CHAAEL;
        //初始化参数
        Tracking.initWithKeyAndChannelId(activity.getApplication(), initPar);
        Tracking.setDebugMode(isDebug);
    }

    public void EventData(String name,Map<String, Object> m){
        Tracking.setEvent(name,m);
        Log.d("REYUN:","EventData: " + name);
    }
}
