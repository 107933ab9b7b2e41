package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the interstitial loader's listener.
 */
public class MMAdInterstitial {

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }
}
