/*
 * Unity's launcher activity: after Unity sets up the screen, it stores the content frame as
 * PolyProxy's ad container and starts tracking under the app name.
 */
package com.jxhy.DyeHard.mi;

import android.os.Bundle;

import com.belvilin.ads.Constants;
import com.belvilin.ads.TrackingData;
import com.belvilin.ads.unity.PolyProxy;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity: the ads go into its content frame, whose child 0 is the game.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to follow super.onCreate, which sets the content view that is found here.
        PolyProxy.container1 = findViewById(android.R.id.content);
        TrackingData.instance().InitSdk(this, false, Constants.APP_NAME);
    }
}
