package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the Xiaomi mediation ad SDK: loads a full-screen interstitial ad.
 */
public class MMAdFullScreenInterstitial extends MMAdLoader<MMAdFullScreenInterstitial.FullScreenInterstitialAdListener> {

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        super(context, tagId);
    }

    @Override
    protected void onLoaded(FullScreenInterstitialAdListener listener, MMAdConfig config) {
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(mTagId, config));
    }

    @Override
    protected void onError(FullScreenInterstitialAdListener listener, MMAdError error) {
        listener.onFullScreenInterstitialAdLoadError(error);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
