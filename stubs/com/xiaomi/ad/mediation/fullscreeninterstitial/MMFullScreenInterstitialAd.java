package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a full-screen interstitial ad, shown in a dialog that the
 * user closes.
 */
public class MMFullScreenInterstitialAd extends MMAd {

    MMFullScreenInterstitialAd(String tagId, MMAdConfig config) {
        super(tagId, config);
    }

    public void showAd(Activity activity) {
        showDialog(activity, null, null);
    }
}
