package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a reward video ad, shown in a dialog. No video plays, so
 * it is complete and rewarded as soon as it is shown; closing the dialog closes the ad.
 */
public class MMRewardVideoAd extends MMAd {
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(String tagId, MMAdConfig config) {
        super(tagId, config);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        showDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(MMRewardVideoAd.this);
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onAdClosed(MMRewardVideoAd.this);
            }
        });
        mListener.onAdShown(this);
        mListener.onAdVideoComplete(this);
        mListener.onAdReward(this, new MMAdReward());
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
