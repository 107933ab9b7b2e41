/*
 * Loads and shows several ad formats through the mediation SDK from one shared instance: a bottom
 * banner, full-screen interstitials, rewarded videos, a full-screen reward ad, a native feed ad
 * and two template ad slots. Most formats follow a cache-then-preload cycle. A show request
 * displays the ad cached by the previous preload if there is one, otherwise loads an ad and shows
 * it on arrival, and a new preload then fills the cache again. Many entry points record the
 * calling activity in mActivity, which the banner retry timer and the reward callbacks later
 * reuse, and several post their view work to the UI thread. Results go back to the game through
 * PolyProxy.callbackUnity and named events through PolyProxy.GameEvent; a template ad that appears
 * hides the banner layout.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilin.ads.unity.PolyProxy;
import com.jxhy.DyeHard.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Each format keeps its loader and cached ad in its own fields, so a new call for one format
 * replaces only that format's state; mActivity and bannerView are the state that crosses formats.
 */
public class WLSDKManager {
    /**
     * Layout params for the feed view. renderAd sets them from the position code and its click
     * listener rebuilds them, so they hold the most recently computed feed layout.
     */
    FrameLayout.LayoutParams lp;
    /**
     * Activity from the latest call that sets it. The banner retry timer and the reward callbacks
     * use it, so they act on whichever activity called last, not necessarily the one that started
     * the load.
     */
    private Activity mActivity;
    /**
     * Root of the banner layout inflated by the latest loadBannerAd. It is null until the first
     * load, and both template onAdShow callbacks hide it when it is visible.
     */
    View bannerView;

    private ViewGroup mContainer;
    private MMBannerAd mBannerAd;
    private MMRewardVideoAd mMMRewardVideoAd;
    private MMAdBanner mAdBanner;
    /**
     * Portrait and landscape reward loaders, recreated with their own tag IDs on every load or
     * reload; only the one matching the current orientation is asked to load.
     */
    private MMAdRewardVideo mAdRewardVideo, mAdHorRewardVideo;
    private MMAdError mAdError;
    private MMInterstitialAd mMMInterstitialAd;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mInterstitialFullAd;
    /**
     * Interstitial cached by reloadInterstitialAd for the next showInterstitialAd; null when
     * nothing is waiting, including right after it is shown.
     */
    private MMFullScreenInterstitialAd interstitialAd;
    /**
     * Full-screen reward ad cached by reloadFullRewardAd and consumed by fullRewardAd in the same
     * way.
     */
    private MMFullScreenInterstitialAd fullScreenInterstitialAd;
    private static final String TAG = "wlsdk";

    // 信息流，原生广告
    private View mView;
    /**
     * Parts of the inflated feed layout: mAdContent is registered as the click area, mCTAView as
     * the call-to-action view and mAdViewContainer as the ad container.
     */
    private ViewGroup mAdContent;
    private TextView mCTAView;
    private ViewGroup mAdViewContainer;
    private MMAdFeed mmAdFeed;
    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    /**
     * Last non-empty list from a feed load; only its first ad is rendered.
     */
    private List<MMFeedAd> mmAdFeeds;
    /**
     * Last feed load error, kept so onAdError of a rendered feed ad can log it as well.
     */
    private MMAdError feedError;

    // 插屏模板广告
private MMAdTemplate mTemplate, mTemplateBanner;
/**
 * For each template slot, the loaded but not yet shown ad (mTemplateAd, mTemplateAdBanner) is kept
 * apart from the one on screen (mShownTemplateAd, mShownTemplateAdBanner); onAdShow moves the
 * first into the second and destroys whatever was shown before.
 */
private MMTemplateAd mTemplateAd,mTemplateAdBanner,mShownTemplateAd,mShownTemplateAdBanner;
private ViewGroup mTemplateContainer,mTemplateContainerBanner;
private View templateView,templateViewBanner;
/**
 * templateTimer and templateTimerBanner hold the pending 2-second retry after a template load
 * error; the reshow timers are only cancelled and cleared, by the remove methods.
 */
private Timer templateTimer, templateReshowTimer,templateTimerBanner,templateReshowTimerBanner;
/**
 * Position type from the last show that found a ready ad; a show that had to wait for a load
 * reuses this older value.
 */
private int templatePosType,templatePosTypeBanner;
    private FeedAdViewModel mViewModel;

    /**
     * On a non-null list the first interstitial is kept in mMMInterstitialAd and shown at once. A
     * null list is recorded as error code -100, and a load error is stored in mAdError.
     */
    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {

        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> list) {
            if (list != null) {
                mMMInterstitialAd = list.get(0);
                showInterstitialAd();
            } else {
                mAdError = new MMAdError(-100);
            }
        }

        @Override
        public void onInsertAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
        }
    };

    /**
     * Created eagerly when the class loads. With the private constructor, instance() is the only
     * way to get an object, so all callers share the fields above.
     */
    private static WLSDKManager sManager = new WLSDKManager();

    /**
     * Started when a banner load fails. The interval equals the 15 s duration, so onTick has no
     * work; onFinish reloads the banner into PolyProxy.container1 with mActivity, which must be set
     * before it fires.
     */
    CountDownTimer timer = new CountDownTimer(15*1000, 15 * 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
                loadBannerAd(mActivity, PolyProxy.container1, Constants.AD_BANNER_TAG_ID);
        }
    };

    private WLSDKManager() {
    }

    /**
     * Shows the interstitial stored by mInsertAdListener and destroys it once dismissed;
     * mMMInterstitialAd must be set before this runs.
     */
    private void showInterstitialAd() {
        mMMInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdDismissed() {
                if (mMMInterstitialAd != null) {
                    mMMInterstitialAd.onDestroy();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdRenderFail(int i, String s) {

            }

            @Override
            public void onAdShow() {

            }
        });
    }

    public static WLSDKManager instance() {
        return sManager;
    }

    public void showBanner(final Activity activity, final ViewGroup viewGroup, final String adUnitId) {
        // Posted to the UI thread because loadBannerAd inflates views and changes the container's
        // children.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                loadBannerAd(activity, viewGroup, adUnitId);
            }
        });
    }


    /**
     * Replaces the banner layout, creates a new banner loader and loads into its inner container.
     * A success shows the first returned banner and a failure starts the retry timer. Call it on
     * the UI thread, as showBanner does.
     */
    public void loadBannerAd(Activity activity, ViewGroup container, String adUnitId) {
        mActivity = activity;
        // Every call replaces the previous banner layout in container with a new one; bannerView
        // points at it, so closeBanner and showBanner(Activity) act on that one.
        container.removeView(bannerView);
        bannerView = LayoutInflater.from(activity).inflate(R.layout.activity_banner, null);
        mContainer = bannerView.findViewById(R.id.view_ad_container);
        mAdBanner = new MMAdBanner(activity, Constants.AD_BANNER_TAG_ID);
        mAdBanner.onCreate();
        mContainer.removeAllViews();
        container.addView(bannerView);
        // Requests 640x320 images in a 360x35 view, rendered by the SDK into mContainer for this
        // activity.
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 360;
        config.viewHeight = 35;
        config.setBannerContainer(mContainer);
        config.setBannerActivity(activity);
        mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // An empty or null list shows nothing but still reports ad_banner_default_loaded,
                // and it starts no retry.
                if (null != list && list.size() > 0) {
                    mBannerAd = list.get(0);
                    showBannerAd();
                }
                PolyProxy.GameEvent("ad_banner_default_loaded");
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onBannerAdLoadError: "+mmAdError);
                PolyProxy.GameEvent("ad_banner_default_loadfail");
                // Each failure arms the 15-second timer. Its onFinish loads again into
                // PolyProxy.container1 rather than the container given here, so failures keep
                // retrying every 15 s until a load succeeds.
                timer.start();

            }

        });
    }

    public void closeBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                // GONE rather than removal keeps the view so showBanner(Activity) can bring it
                // back; before the first load bannerView is null and nothing happens.
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Undoes closeBanner by making the existing layout visible again. It loads nothing, so before
     * the first loadBannerAd it does nothing and reports no event.
     */
    public void showBanner(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                bannerView.setVisibility(View.VISIBLE);
                PolyProxy.GameEvent("ad_banner_showed");
            }
        });
    }


    /**
     * Shows the banner kept from the latest load; mBannerAd must be set. On dismissal the banner
     * is destroyed and callbackUnity receives RecallBanner with empty arguments.
     */
    private void showBannerAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                PolyProxy.GameEvent("ad_banner_showed");
            }

            @Override
            public void onAdDismissed() {
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                PolyProxy.callbackUnity("RecallBanner", "", "");

            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Log.d("BANNER", s);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Shows the cached interstitial if reloadInterstitialAd has filled one, otherwise starts a
     * load that shows on arrival; in both cases a fresh preload follows. Without a cached ad, two
     * loads run side by side: one shows its ad and the other only refills interstitialAd.
     * ad_plaque_default_load is reported twice on the cached path (once by reloadInterstitialAd,
     * once here) and four times on the other path.
     */
    public void showInterstitialAd(final Activity activity, final ViewGroup container, final String adUnitId, int e) {
        mActivity =activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Showing interstitialAd clears it; a reload that succeeds sets it again.
            if (interstitialAd != null) {
                interstitialAd.showAd(activity);
                interstitialAd = null;
                PolyProxy.GameEvent("ad_plaque_showed");
            } else {
                loadInteractionAd(adUnitId, container, activity);
                PolyProxy.GameEvent("ad_plaque_default_load");
            }

            // 为下一次加载广告
            reloadInterstitialAd(activity);
            PolyProxy.GameEvent("ad_plaque_default_load");
            }
        });
    }


    /**
     * Builds a new full-screen interstitial loader on each call, asks for a 1080x1920 view and
     * shows the ad on the given activity as soon as it loads. A load error is only logged, so
     * nothing is shown and no retry follows. When called from showInterstitialAd, the
     * reloadInterstitialAd that follows overwrites mFullScreenInterstitialAd with its own loader.
     */
    public void loadInteractionAd(final String adUnitId,final ViewGroup container, final Activity activity) {
        mActivity =activity;
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_INTERSTITIAL_TAG_ID");
        mFullScreenInterstitialAd.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        mFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ad.showAd(activity);
                PolyProxy.GameEvent("ad_plaque_showed");

            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError.errorMessage+mmAdError.errorCode);

            }

        });
        PolyProxy.GameEvent("ad_plaque_default_load");
    }

    /**
     * Preloads without showing. A loaded ad replaces any cached interstitialAd, and a failure
     * leaves the cache as it was. Unlike loadInteractionAd, it passes the activity with its event.
     */
    public void reloadInterstitialAd(Activity activity) {
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_INTERSTITIAL_TAG_ID");
        mFullScreenInterstitialAd.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        mFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                if (interstitialAd != null) {
                    interstitialAd = null;
                }
                interstitialAd = ad;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError.errorMessage+mmAdError.errorCode);

            }

        });
        PolyProxy.GameEvent("ad_plaque_default_load",activity);

    }

    //激励广告
private boolean isLoad = false;

    /**
     * Shows the preloaded reward video when both mMMRewardVideoAd and isLoad are set; otherwise it
     * loads one through mRewardVideoAdListener, which shows it on arrival. isLoad is true only
     * between a successful load and that ad's onAdShown, so after a show the next call loads again
     * or uses a newer preload.
     */
    public void showRewardAd(final Activity activity, final String unitId) {
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        if (mMMRewardVideoAd != null && isLoad) {
            showRewardAd();
        } else {
            loadRewardAd(unitId, activity);
        }
        // ad_video_click is reported on every call, whichever branch runs.
        PolyProxy.GameEvent("ad_video_click",mActivity);
            }
        });
    }


    /**
     * First-load listener: a loaded ad is stored, marked ready and shown right away. A null ad
     * records error code -100 and leaves isLoad as it was, and a load error clears isLoad.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

            if (mmRewardVideoAd != null) {
                mMMRewardVideoAd = mmRewardVideoAd;
                isLoad = true;
                showRewardAd();
            } else {
                mAdError = new MMAdError(-100);
            }

        }
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
            isLoad = false;
            Log.d(TAG, "onRewardVideoAdLoadError: "+mAdError.errorMessage+mAdError.errorCode);
        }
    };

/**
 * Recreates both reward loaders, records the activity and loads with a 1080x1920 image and view
 * size, a reward of 5 of the named reward and a fixed user id; the result goes to
 * mRewardVideoAdListener.
 */
public void loadRewardAd(String unitId,Activity activity){
            mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_TAG_ID);
            mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID);
            mAdRewardVideo.onCreate();
            mAdHorRewardVideo.onCreate();
            this.mActivity = activity;
            MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.rewardCount = 5;
            adConfig.rewardName = "金币";
            adConfig.userId = "test1234";
            adConfig.setRewardVideoActivity(activity);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Landscape loads mAdHorRewardVideo; any other orientation loads mAdRewardVideo.
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Builds the same loaders and configuration as loadRewardAd. Both close callbacks call it with
     * mActivity, so the next ad can be ready before the next showRewardAd.
     */
    public void ReloaddRewardAd(String unitId,Activity activity){
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_TAG_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID);
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
        this.mActivity = activity;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(activity);
        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            // The reload uses mPreloadRewardVideoAdListener, which stores the ad and attaches
            // listeners without showing it; the first load uses mRewardVideoAdListener, which shows
            // the ad as soon as it arrives.
            mAdHorRewardVideo.load(adConfig, mPreloadRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(adConfig, mPreloadRewardVideoAdListener);
        }
    }




    /**
     * Attaches the interaction listener and then shows the stored ad on mActivity;
     * mMMRewardVideoAd must be non-null. The listener is set first so the show callbacks reach it.
     * For a preloaded ad, this sets its listener again after setPreloadedRewardAdListener already
     * did.
     */
    private void showRewardAd(){
        mMMRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Clearing the ad and isLoad on show means a second showRewardAd during playback
                // starts a fresh load instead of showing this ad again.
                mMMRewardVideoAd = null ;
                isLoad = false;
                PolyProxy.GameEvent("ad_video_show",mActivity);

            }
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.d(TAG, "onAdError: "+error);
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

                // The game's onReward callback is sent when the video completes, not from
                // onAdReward, which is empty.
                PolyProxy.callbackUnity("onReward", "", "");
                PolyProxy.GameEvent("ad_video_showed",mActivity);

            }
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                // Closing starts the preload, so the next showRewardAd finds a ready ad once that
                // load has succeeded.
                ReloaddRewardAd("",mActivity);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            }
        });
        mMMRewardVideoAd.showAd(mActivity);
    }


// 激励广告2

    private MMAdRewardVideo.RewardVideoAdListener mPreloadRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        // Preload listener: the same storage and error handling as mRewardVideoAdListener, but the
        // ad waits for the next showRewardAd instead of being shown.
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

            if (mmRewardVideoAd != null) {
                mMMRewardVideoAd = mmRewardVideoAd;
                isLoad = true;
                setPreloadedRewardAdListener();
            } else {
                mAdError = new MMAdError(-100);
            }

        }
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
            isLoad = false;
            Log.d(TAG, "onRewardVideoAdLoadError: "+mAdError.errorMessage+mAdError.errorCode);
        }
    };




    // 只设置监听，不展示；预加载的广告留给下一次 showRewardAd
    private void setPreloadedRewardAdListener(){
        // Listener for a preloaded ad. It clears the cache on show and sends onReward on
        // completion without the ad_video_show or ad_video_showed events. On close it preloads
        // again.
        mMMRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                isLoad = false;
                mMMRewardVideoAd = null;
            }
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.d(TAG, "onAdError: "+error);
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

                PolyProxy.callbackUnity("onReward", "", "");
            }
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                ReloaddRewardAd("",mActivity);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            }
        });

    }

    // 全屏激励广告

    public void fullRewardAd(final Activity activity, final String unitId){
        // Follows the same cache-then-preload cycle as showInterstitialAd, but uses the
        // full-reward tag and fullScreenInterstitialAd as the cache; this path reports no events.
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (fullScreenInterstitialAd != null) {
                    fullScreenInterstitialAd.showAd(activity);
                    fullScreenInterstitialAd = null;
                } else {
                    loadFullRewardAd(unitId, activity);
                }
                // A new preload starts on every call, even right after the cached ad is shown;
                // fullScreenInterstitialAd is set again only when that load succeeds.
                reloadFullRewardAd(activity);

            }
        });

    }

    /**
     * Loads one ad with the full-reward tag into a 1080x1920 view and shows it on arrival; errors
     * are only logged. mInterstitialFullAd is overwritten by the reloadFullRewardAd that
     * fullRewardAd calls next.
     */
    private void loadFullRewardAd(String unitId,Activity activity){
        mActivity = activity;
        mInterstitialFullAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_FULL_REWARD_TAG_ID");
        mInterstitialFullAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        mInterstitialFullAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ad.showAd(activity);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError.errorMessage+mmAdError.errorCode);
            }
        });
    }

    /**
     * Refills fullScreenInterstitialAd with the next loaded ad, replacing any cached one; a failed
     * load keeps the old cache.
     */
    public void reloadFullRewardAd(Activity activity){
        this.mActivity = activity;
        mInterstitialFullAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_FULL_REWARD_TAG_ID");
        mInterstitialFullAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        mInterstitialFullAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                if (fullScreenInterstitialAd != null) {
                    fullScreenInterstitialAd = null;
                }
                fullScreenInterstitialAd = ad;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError.errorMessage+mmAdError.errorCode);
            }
        });
    }

    // 加载信息流广告
    public void loadFeedAd(final Activity activity, final ViewGroup container,final boolean showview,final int posTransation , final boolean isTouchMiss) {
        // A new feed loader on each call requests a single 300x250 ad. showview becomes renderAd's
        // isMessage and picks the callback name, while posTransation and isTouchMiss pick the
        // layout.
        mmAdFeed = new MMAdFeed(activity.getApplication(), Constants.AD_FEEAD_TAG_ID);
        mmAdFeed.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 300;
        adConfig.imageHeight = 250;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(activity);

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> feedAds) {
                // Only a non-empty list is rendered, but ad_plaque_default_load is reported for
                // any successful callback.
                if (feedAds != null && feedAds.size() != 0) {
                    mmAdFeeds = feedAds;
                    renderAd(mmAdFeeds.get(0), activity, container,showview,posTransation,isTouchMiss);
                    Log.d(TAG, "onFeedAdLoaded: 广告加载了");


                }
                PolyProxy.GameEvent("ad_plaque_default_load");

            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // The error is kept in feedError for onAdError, and callbackUnity receives
                // NativeError with null arguments.
                feedError  =  error;
                PolyProxy.callbackUnity("NativeError",null,null);
                Log.d(TAG, "onFeedAdLoadError: "+feedError.errorMessage+feedError.errorCode);
            }

        });


    }

    /**
     * Text form of the last posTransation. The click listener reads this field, so after a later
     * renderAd a click on an older ad uses the newer position.
     */
    String positionStr = "";

    /**
     * Inflates the feed layout, sizes it by position and puts it at child index 1 of container. It
     * then registers the layout with the SDK for clicks and show events and sends the ad's text
     * and image URLs to the game as JSON. container must already hold at least one child, because
     * addView at index 1 needs a child count of at least 1.
     */
    private void renderAd(final MMFeedAd mmAdFeed, final Activity activity, final ViewGroup container, boolean isMessage, int posTransation , boolean isTouchMiss) {
        mView = LayoutInflater.from(activity).inflate(R.layout.view_ad_list_item, null);
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mAdViewContainer = mView.findViewById(R.id.view_ad_container);
        mCTAView = mView.findViewById(R.id.view_ad_cta);
        positionStr =  String.valueOf(posTransation);
        Log.d(TAG, "renderAd: "+positionStr+"位置："+posTransation+isTouchMiss);
        // Sizes are dp values scaled by display density and rounded. With density 2.0, touch-miss
        // at position 1 gives 900x1200 px centred vertically, position 2 gives 600x400 px at the
        // bottom, and position 1 otherwise gives 600x500 px centred vertically. Both centred cases
        // add a 200 px top margin. Any other position leaves lp as the previous call set it.
        if (isTouchMiss && posTransation ==1){
            lp =  new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density*450),Math.round(activity.getResources().getDisplayMetrics().density*600));
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.topMargin = 200;
        } else {
            switch (positionStr) {
                case "2":
                    // position数据

                    lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300),
                            Math.round(activity.getResources().getDisplayMetrics().density * 200));
                    lp.gravity = Gravity.BOTTOM;
                    break;
                case "1":
                    // position数据

                    lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300),
                            Math.round(activity.getResources().getDisplayMetrics().density * 250));
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.topMargin = 200;
                    break;
            }
        }

        if (mView == null) {
            return;
        }
        // isshow means an earlier feed view was shown at index 1, so it is removed and the new
        // view takes that slot. If the previous view was added but never reported shown, it stays
        // and shifts to index 2.
        if (isshow){
            container.removeViewAt(1);
        }
        container.addView(mView,1,lp);
        List<View> clickView = new ArrayList<>();
        clickView.add(mAdContent);
        List<View> ctaView = new ArrayList<>();
        ctaView.add(mCTAView);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(0, 0);
        // mAdContent is the clickable area and mCTAView the call-to-action; the icon gets
        // zero-size layout params.
        mmAdFeed.registerView(activity.getApplicationContext(), mAdViewContainer, mAdContent, clickView, ctaView,
                iconLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd mmAdFeed) {
                        // A click rebuilds lp from the current positionStr, without the touch-miss
                        // sizing, and re-adds mView, the most recently rendered feed view, at
                        // index 1 in place of whatever view sits there.
                        switch (positionStr) {
                            case "2":
                                // position数据
                                lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300),
                                        Math.round(activity.getResources().getDisplayMetrics().density * 200));
                                lp.gravity = Gravity.BOTTOM;
                                break;

                            case "1":
                                // position数据
                                lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300),
                                        Math.round(activity.getResources().getDisplayMetrics().density * 250));
                                lp.gravity = Gravity.CENTER_VERTICAL;
                                lp.topMargin = 200;
                                break;
                        }
                        container.removeViewAt(1);
                        container.addView(mView,1,lp);
                            }

                    @Override
                        public void onAdShown(MMFeedAd mmAdFeed) {
                            // 广告展示事件
                        PolyProxy.GameEvent("ad_plaque_show");
                        Log.d(TAG, "onAdShown: 显示园111");
                        // Marks the feed view as shown, so the next renderAd replaces it and
                        // closeFeedAd removes it.
                        isshow = true;
                        }

                    @Override
                        public void onAdError(MMFeedAd mmAdFeed, MMAdError mmAdError) {
                        // 广告出错事件
                        PolyProxy.callbackUnity("NativeError",null,null);
                        // callbackUnity receives NativeError as for a load failure, and the last
                        // load error, if any, is logged alongside.
                        Log.d(TAG, "onAdError: "+mmAdError.errorCode+mmAdError.errorMessage);
                        if (feedError != null) {
                            Log.d(TAG, "onAdError: "+feedError.errorMessage+feedError.errorCode);
                        }




                        }
                }, null);

                // The game is only told about ads whose first image is non-null. The JSON carries
                // AdDes, AdTitle, CTAText, mImageUrl and Icon, with Icon left as an empty string
                // when the ad has none.
                String desc = mmAdFeed.getDescription();
                String title = mmAdFeed.getTitle();
                String ctaText = mmAdFeed.getCTAText();
                if (mmAdFeed.getImageList() != null && !mmAdFeed.getImageList().isEmpty() && mmAdFeed.getImageList().get(0) != null) {
                    mImageUrl = mmAdFeed.getImageList().get(0).getUrl();
                    String iconUrl = "";
                    if (mmAdFeed.getIcon() != null) {
                        iconUrl = mmAdFeed.getIcon().getUrl();
                    }
                    try {
                        JSONObject po = new JSONObject();
                        po.put("AdDes",desc);
                        po.put("AdTitle",title);
                        po.put("CTAText", ctaText);
                        po.put("mImageUrl", mImageUrl);
                        po.put("Icon", iconUrl);
                        Log.d(TAG, "renderAd: "+po.toString());
                        // isMessage, from loadFeedAd's showview, selects Messads; otherwise
                        // loadMessads gets the same JSON. Any exception while building or sending
                        // it skips the callback without a log.
                        if(isMessage){
                            PolyProxy.callbackUnity("Messads", po.toString(), "");

                        }else {
                            PolyProxy.callbackUnity("loadMessads", po.toString(), "");
                        }

                    } catch (Exception e) {
                    }
                    if (mmAdFeed.getPatternType() == 2) {
                        if (mmAdFeed.getIcon() != null && !TextUtils.isEmpty(mmAdFeed.getIcon().getUrl())) {
                            mmAdFeed.getIcon().getUrl();
                        } else if (mmAdFeed.getImageList().size() <= 0) {
                            Log.d(TAG, "renderAd: 图片url为空");
                        }

                    }
                }

    }

    /**
     * True from the feed ad's onAdShown until closeFeedAd removes the view.
     */
    boolean isshow= false;

    /**
     * Runs on the UI thread and removes only a view that was reported shown; with isshow false
     * nothing happens.
     */
    public void closeFeedAd(Activity activity, final ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isshow) {
                    if (mView == null) {
                        return;
            }
            container.removeView(mView);
                    isshow = false;
                }
            }
        });
    }

    // 插屏模板广告

    private boolean isTemplateAdReady() {
        // Ready means an ad is loaded and its loader is not loading again. loadTemplateAd returns
        // early when ready, and showTemplateAd waits when not.
        return (mTemplateAd != null && mTemplate != null && !mTemplate.isLoading);
    }

    /**
     * URL of the first image of the latest rendered feed ad, set in renderAd.
     */
    String mImageUrl="";
    /**
     * Set by a show request that found no ready ad. The next successful load shows the ad and
     * clears it, and removeTemplateAd clears it without reloading.
     */
    private boolean mTemplateWaitToShow = false;
    /**
     * Returns at once while an ad is ready, so repeated preload calls do not start loads over a
     * ready ad. Requests images 1080 tall by 1920 wide into a container padded 10 px at the
     * bottom.
     */
    public void loadTemplateAd(final Activity activity, final ViewGroup container,final String adUnitId,final boolean isOnlyLoad) {
        if (isTemplateAdReady()) {
            return;
        }
        // Each load that passes the readiness check inflates another template layout and adds it
        // to container; a failed load removes it again.
        templateView = LayoutInflater.from(activity).inflate(R.layout.fragment_template_ad, null);
        mTemplateContainer = templateView.findViewById(R.id.view_ad_container);
        mTemplate = new MMAdTemplate(activity, adUnitId);
        mTemplate.onCreate();
        mTemplateContainer.removeAllViews();
        container.addView(templateView);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1920;
        mTemplateContainer.setPadding(0, 0, 0, 10);
        adConfig.setTemplateContainer(mTemplateContainer);

        mTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ad) {
                // A null list only logs, which leaves the layout in container and schedules no
                // retry.
                if (ad != null) {
                    mTemplateAd = ad.get(0);
                    // A load that is not only a load, or a show request that waited, shows the ad.
                    if (!isOnlyLoad || mTemplateWaitToShow) {
                        mTemplateWaitToShow = false;
                        showTemplateAd(activity, templatePosType, container);
                    }
                } else {
                    Log.d(TAG, "onTemplateAdLoaded: 无广告返回");

                }

            }


            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                // On error the empty layout is taken out again and one retry is scheduled 2000 ms
                // later; cancelling the previous timer keeps only a single retry pending.
                // java.util.Timer runs on its own thread, so the retry is posted back to the UI
                // thread. The retry always uses Constants.Ad_Template_TAG_ID as a preload, which
                // still shows if a show is waiting.
                mTemplateAd = null;
                container.removeView(templateView);
                if (templateTimer != null) {
                    templateTimer.cancel();
                }
                templateTimer = new Timer();
                templateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    /**
     * Shows the ready ad, or, if none is ready, sets mTemplateWaitToShow so the next successful
     * loadTemplateAd shows it. The position type is stored only on the ready path.
     */
    public void showTemplateAd(final Activity activity,final int templatePosType,final ViewGroup container) {
        if (!isTemplateAdReady()) {
            mTemplateWaitToShow = true;
            return;
        }
        this.templatePosType = templatePosType;
        PolyProxy.GetDPI();


        mTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onError(MMAdError p0) {
                Log.d("TemplateAd", "code = " + p0.errorCode + "msg = " + p0.errorMessage);
            }

            @Override
            public void onAdClicked() {
                PolyProxy.GameEvent("ad_msg_click");
                Log.e("TemplateAd", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d("TemplateAd", "onAdShow");
                // A template ad on screen hides the bottom banner layout; showBanner(Activity)
                // makes it visible again.
                if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
                    bannerView.setVisibility(View.GONE);
                }
                // The shown ad replaces the one shown before and is no longer ready, so the next
                // ad preloads into container.
                if (mShownTemplateAd != null) {
                    mShownTemplateAd.destroy();
                }
                mShownTemplateAd = mTemplateAd;
                mTemplateAd = null;
                loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
            }

            @Override
            public void onAdDismissed() {
                Log.e("TemplateAd", "onAdDismissed");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d("TemplateAd", "onAdRenderFailed");
            }

            @Override
            public void onAdLoaded() {
                PolyProxy.GameEvent("ad_msg_default_load");
                Log.d("TemplateAd","onAdLoaded");
            }
        });

    }

    /**
     * Cancels any reshow timer. If a show was waiting, removal cancels it by clearing the flag and
     * starts no load; otherwise a preload starts at once.
     */
    public void removeTemplateAd(Activity activity, ViewGroup container) {
        if (templateReshowTimer != null) {
            templateReshowTimer.cancel();
            templateReshowTimer = null;
        }
        // Destroying the ads and dropping the loader makes isTemplateAdReady false, so the next
        // loadTemplateAd builds a fresh loader.
        if (mShownTemplateAd != null) {
            mShownTemplateAd.destroy();
            mShownTemplateAd = null;
        }
        if (mTemplateAd != null) {
            mTemplateAd.destroy();
            mTemplateAd = null;
        }
        if (mTemplate != null) {
            mTemplate = null;
        }
        if (!mTemplateWaitToShow) {
            loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
        } else {
            mTemplateWaitToShow = false;
        }
    }


    //插屏模板 banner
    private boolean isTemplateAdReadyBanner() {
        // Second template slot with the same readiness rule as isTemplateAdReady; the two slots do
        // not share loaders, ads, timers or wait flags.
        return (mTemplateAdBanner != null && mTemplateBanner != null && !mTemplateBanner.isLoading);
    }

    private boolean mTemplateWaitToShowBanner = false;
    /**
     * Same flow as loadTemplateAd, with the fragment_template_bannerad layout, its own fields and
     * its own retry timer; the loader is built from Constants.Ad_TemplateBanner_TAG_ID.
     */
    public void loadTemplateAdBanner(final Activity activity, final ViewGroup container,final String adUnitId,final boolean isOnlyLoad) {
        if (isTemplateAdReadyBanner()) {
            return;
        }
        templateViewBanner = LayoutInflater.from(activity).inflate(R.layout.fragment_template_bannerad, null);
        mTemplateContainerBanner = templateViewBanner.findViewById(R.id.view_ad_container);
        mTemplateBanner = new MMAdTemplate(activity, Constants.Ad_TemplateBanner_TAG_ID);
        mTemplateBanner.onCreate();
        mTemplateContainerBanner.removeAllViews();
        container.addView(templateViewBanner);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1920;
        mTemplateContainerBanner.setPadding(0, 0, 0, 10);
        adConfig.setTemplateContainer(mTemplateContainerBanner);

        mTemplateBanner.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ad) {
                if (ad != null) {
                    mTemplateAdBanner = ad.get(0);
                    // Shows on arrival unless this is only a preload and no show is waiting.
                    if (!isOnlyLoad || mTemplateWaitToShowBanner) {
                        mTemplateWaitToShowBanner = false;
                        showTemplateAdBanner(activity, templatePosTypeBanner, container);
                    }
                } else {
                    Log.d(TAG, "onTemplateAdLoaded: 无广告返回");
                }

            }


            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                // Same 2-second retry with a single pending timer as the main slot, through
                // templateTimerBanner.
                mTemplateAdBanner = null;
                container.removeView(templateViewBanner);
                if (templateTimerBanner != null) {
                    templateTimerBanner.cancel();
                }
                templateTimerBanner = new Timer();
                templateTimerBanner.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
            @Override
                            public void run() {
                                loadTemplateAdBanner(activity, container, Constants.Ad_TemplateBanner_TAG_ID, true);
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    /**
     * Shows the ready banner template or sets mTemplateWaitToShowBanner; templatePosTypeBanner is
     * stored only when an ad is ready.
     */
    public void showTemplateAdBanner(final Activity activity,final int templatePosTypeBanner,final ViewGroup container) {
        if (!isTemplateAdReadyBanner()) {
            mTemplateWaitToShowBanner = true;
            return;
        }
        this.templatePosTypeBanner = templatePosTypeBanner;
        PolyProxy.GetDPI();

        mTemplateAdBanner.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onError(MMAdError p0) {
                Log.d("TemplateAd", "code = " + p0.errorCode + "msg = " + p0.errorMessage);
            }

            @Override
            public void onAdClicked() {
                PolyProxy.GameEvent("ad_msg_click");
                Log.e("TemplateAd", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d("TemplateAd", "onAdShow");
                // As in the main slot, a shown banner template hides bannerView, destroys the
                // previously shown one, moves the ad to mShownTemplateAdBanner and preloads the
                // next.
                if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
                    bannerView.setVisibility(View.GONE);
                }
                if (mShownTemplateAdBanner != null) {
                    mShownTemplateAdBanner.destroy();
                }
                mShownTemplateAdBanner = mTemplateAdBanner;
                mTemplateAdBanner = null;
                loadTemplateAdBanner(activity, container, Constants.Ad_TemplateBanner_TAG_ID, true);

            }

            @Override
            public void onAdDismissed() {
                Log.e("TemplateAd", "onAdDismissed");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d("TemplateAd", "onAdRenderFailed");
            }

            @Override
            public void onAdLoaded() {
                PolyProxy.GameEvent("ad_msg_default_load");
                Log.d("TemplateAd","onAdLoaded");
            }
        });

    }

    /**
     * Same teardown as removeTemplateAd, for the banner slot. The reshow timer is cancelled, both
     * ads are destroyed and the loader is dropped. A preload then starts, unless a show was
     * waiting, in which case only the flag is cleared.
     */
    public void removeTemplateAdBanner(Activity activity, ViewGroup container) {
        if (templateReshowTimerBanner != null) {
            templateReshowTimerBanner.cancel();
            templateReshowTimerBanner = null;
        }
        if (mShownTemplateAdBanner != null) {
            mShownTemplateAdBanner.destroy();
            mShownTemplateAdBanner = null;
        }
        if (mTemplateAdBanner != null) {
            mTemplateAdBanner.destroy();
            mTemplateAdBanner = null;
        }
        if (mTemplateBanner != null) {
            mTemplateBanner = null;
        }
        if (!mTemplateWaitToShowBanner) {
            loadTemplateAdBanner(activity, container, Constants.Ad_TemplateBanner_TAG_ID, true);
        } else {
            mTemplateWaitToShowBanner = false;
        }
    }

}
