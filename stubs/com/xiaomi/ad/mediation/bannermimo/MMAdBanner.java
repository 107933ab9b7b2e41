package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: loads a banner ad.
 */
public class MMAdBanner extends MMAdLoader<MMAdBanner.BannerAdListener> {

    public MMAdBanner(Context context, String tagId) {
        super(context, tagId);
    }

    @Override
    protected void onLoaded(BannerAdListener listener, MMAdConfig config) {
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(mTagId, config)));
    }

    @Override
    protected void onError(BannerAdListener listener, MMAdError error) {
        listener.onBannerAdLoadError(error);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
