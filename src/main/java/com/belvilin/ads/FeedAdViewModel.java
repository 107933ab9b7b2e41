/*
 * Loads one native feed ad and publishes the result through LiveData. The constructor creates and
 * starts a loader for slot index 0. Call setActivity before requestAd so the load config carries
 * an Activity. Observers of getAd receive the first returned ad, and observers of getAdError
 * receive any failure.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Arrays;
import java.util.List;

public class FeedAdViewModel extends AndroidViewModel {

    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Both entries hold the banner tag, so index 0 and index 1 pick the same slot, and any other
     * index passed to initAdFeed throws IndexOutOfBoundsException.
     */
    private List<String> feedIdList = Arrays.asList(Constants.AD_BANNER_TAG_ID,Constants.AD_BANNER_TAG_ID);
    private MMAdFeed mmAdFeed;

    private Activity mActivity;


    public FeedAdViewModel(Application application) {
        super(application);
        initAdFeed(0);
    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * Replaces the current loader with a new one for the slot at index type and calls its
     * onCreate, so that a later requestAd loads from that slot.
     */
    public void initAdFeed(int type) {
        mmAdFeed = new MMAdFeed(this.getApplication(), feedIdList.get(type));
        mmAdFeed.onCreate();
    }

    /**
     * 拉取原生广告
     */
    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        // mActivity stays null unless setActivity was called earlier.
        adConfig.setFeedActivity(mActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A null or empty list is turned into error code -100, so observers of getAdError
                // still hear about the failed load.
                if (ads == null || ads.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    // Only the first ad is published, which matches the adCount of 1 requested
                    // above.
                    mAd.setValue(ads.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError adError) {
                mAdError.setValue(adError);
            }
        });
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
