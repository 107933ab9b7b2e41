package com.xiaomi.ad.mediation.interstitialad;

/**
 * Stand-in for the Xiaomi mediation ad SDK: an interstitial ad.
 */
public interface MMInterstitialAd {

    void show(AdInsertActionListener listener);

    void onDestroy();

    interface AdInsertActionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }
}
