package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the Xiaomi mediation ad SDK: loads a reward video ad.
 */
public class MMAdRewardVideo extends MMAdLoader<MMAdRewardVideo.RewardVideoAdListener> {

    public MMAdRewardVideo(Context context, String tagId) {
        super(context, tagId);
    }

    @Override
    protected void onLoaded(RewardVideoAdListener listener, MMAdConfig config) {
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd(mTagId, config));
    }

    @Override
    protected void onError(RewardVideoAdListener listener, MMAdError error) {
        listener.onRewardVideoAdLoadError(error);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
