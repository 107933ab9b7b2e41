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
        // These literals duplicate Constants.APP_RY_APPKEY and APP_RY_CHAAEL and must be kept in
        // step by hand.
        initPar.appKey= "YOUR_RY_APP_KEY";
        initPar.channelId="320110";
        //初始化参数
        Tracking.initWithKeyAndChannelId(activity.getApplication(), initPar);
        Tracking.setDebugMode(isDebug);
    }

    public void EventData(String name,Map<String, Object> m){
        Tracking.setEvent(name,m);
        Log.d("REYUN:","EventData: " + name);
    }
}
