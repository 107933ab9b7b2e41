/*
 * Drives WLSDKManager against the ad stubs in a Robolectric MainActivity. It checks the
 * container's children, the latest dialog, and the Unity and Tracking log lines. Each test starts
 * with a new singleton and the network on, and loads finish only when the main looper is idled.
 * Child 0 is the game view, so ad layouts sit at index 1 and above, each with a view_ad_container
 * slot.
 */
package com.belvilin.ads;

import static com.belvilin.ads.AdTestSupport.closeAd;
import static com.belvilin.ads.AdTestSupport.idle;
import static com.belvilin.ads.AdTestSupport.lastUnityMessage;
import static com.belvilin.ads.AdTestSupport.logged;
import static com.belvilin.ads.AdTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvilin.ads.unity.PolyProxy;
import com.jxhy.DyeHard.mi.MainActivity;
import com.jxhy.DyeHard.mi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {
    private MainActivity activity;
    private ViewGroup container;
    private WLSDKManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager is a singleton that outlives a test: each test starts with a new one.
        Constructor<WLSDKManager> constructor = WLSDKManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Replaces the private static sManager by reflection, so renaming that field or the
        // no-argument constructor breaks every test here.
        Field instance = WLSDKManager.class.getDeclaredField("sManager");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        manager = WLSDKManager.instance();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        container = PolyProxy.container1;
        network(activity, true);
    }

    /**
     * The ad slot of the layout at child index of the game's container.
     */
    private ViewGroup slot(int index) {
        return container.getChildAt(index).findViewById(R.id.view_ad_container);
    }

    @Test
    public void bannerShowsHidesAndIsRecalledWhenDismissed() {
        manager.showBanner(activity, container, Constants.AD_BANNER_TAG_ID);
        idle();
        // This is child 1 because the game view is child 0 and the banner layout is added after
        // it.
        View banner = container.getChildAt(1);
        assertEquals(1, slot(1).getChildCount());
        assertEquals(1, logged("Tracking", "ad_banner_default_loaded"));
        assertEquals(1, logged("Tracking", "ad_banner_showed"));

        // closeBanner only hides the layout, so the one-argument showBanner can make the same view
        // visible again.
        manager.closeBanner(activity);
        assertEquals(View.GONE, banner.getVisibility());
        manager.showBanner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The close word removes the ad view from its slot, and the dismissal reaches the game as
        // RecallBanner with an empty message.
        closeAd(slot(1));
        assertEquals(0, slot(1).getChildCount());
        assertEquals("", lastUnityMessage("RecallBanner"));

        // Shown again, the banner replaces the old layout.
        manager.showBanner(activity, container, Constants.AD_BANNER_TAG_ID);
        idle();
        // Two children, not three: the old banner layout was removed before the new one was added.
        assertEquals(2, container.getChildCount());
        assertEquals(1, slot(1).getChildCount());
    }

    @Test
    public void bannerLoadFailureRetriesAfterFifteenSeconds() {
        network(activity, false);
        manager.showBanner(activity, container, Constants.AD_BANNER_TAG_ID);
        idle();
        assertEquals(1, logged("Tracking", "ad_banner_default_loadfail"));
        // The failed load still leaves the banner layout at child 1, but with an empty slot.
        assertEquals(0, slot(1).getChildCount());

        network(activity, true);
        // idleFor moves the looper clock 15 seconds ahead so that the delayed retry runs. The
        // following idle runs whatever the retried load posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        idle();
        assertEquals(1, logged("Tracking", "ad_banner_default_loaded"));
        assertEquals(1, slot(1).getChildCount());
    }

    @Test
    public void interstitialLoadsFirstThenShowsThePreloadedAd() {
        manager.showInterstitialAd(activity, container, Constants.INTERSTITIAL_POS_ID2, 0);
        // Nothing shows before idle: with no preloaded ad, the first call has to load one first.
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(1, logged("Tracking", "ad_plaque_showed"));

        first.dismiss();
        network(activity, false);
        manager.showInterstitialAd(activity, container, Constants.INTERSTITIAL_POS_ID2, 0);
        // This one shows at once with the network off, so it is an ad preloaded while the network
        // was on, in a new dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, logged("Tracking", "ad_plaque_showed"));

        // The preload failed: the shown ad is not shown again.
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        manager.showInterstitialAd(activity, container, Constants.INTERSTITIAL_POS_ID2, 0);
        idle();
        // The latest dialog is still the dismissed one, so nothing new was shown and the count
        // stays at 2.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, logged("Tracking", "ad_plaque_showed"));
    }

    @Test
    public void rewardVideoRewardsAndPreloadsTheNextOnClose() {
        manager.showRewardAd(activity, Constants.AD_REWARD_VIDEO_TAG_ID);
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // The reward reaches the game as onReward with an empty message.
        assertEquals(1, logged("Unity", "PolyProxy.onReward()"));

        video.dismiss();
        // This idle lets the next video preload, so the second show below needs no idle.
        idle();
        manager.showRewardAd(activity, Constants.AD_REWARD_VIDEO_TAG_ID);
        assertNotSame(video, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, logged("Unity", "PolyProxy.onReward()"));
    }

    @Test
    public void fullRewardLoadsFirstThenShowsThePreloadedAd() {
        manager.fullRewardAd(activity, Constants.FullRewardAd_VIEDO_ID);
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        network(activity, false);
        manager.fullRewardAd(activity, Constants.FullRewardAd_VIEDO_ID);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The preload failed: the shown ad is not shown again.
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        manager.fullRewardAd(activity, Constants.FullRewardAd_VIEDO_ID);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkNoAdShowsAndNoRewardIsGiven() {
        network(activity, false);
        manager.showInterstitialAd(activity, container, Constants.INTERSTITIAL_POS_ID2, 0);
        manager.showRewardAd(activity, Constants.AD_REWARD_VIDEO_TAG_ID);
        manager.fullRewardAd(activity, Constants.FullRewardAd_VIEDO_ID);
        manager.loadFeedAd(activity, container, true, 1, false);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, logged("Unity", "PolyProxy.onReward"));
        // A failed load reached the game as NativeError with an empty message. Null here would
        // mean NativeError was never sent.
        assertEquals("", lastUnityMessage("NativeError"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedAdGoesAtChildOneAndSendsItsText() throws Exception {
        manager.loadFeedAd(activity, container, true, 1, false);
        idle();
        assertEquals(2, container.getChildCount());
        // The feed layout is itself the view_ad_container, so it is checked by id rather than
        // through slot.
        assertEquals(R.id.view_ad_container, container.getChildAt(1).getId());
        // Messads carries the ad as a JSON object, and its image URL names the 300x250 size.
        JSONObject text = new JSONObject(lastUnityMessage("Messads"));
        assertFalse(text.getString("AdTitle").isEmpty());
        assertTrue(text.getString("mImageUrl").contains("300x250"));
        assertEquals(1, logged("Tracking", "ad_plaque_show"));

        manager.closeFeedAd(activity, container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedAdIsSizedByPositionAndReplacesTheShownOne() {
        float density = activity.getResources().getDisplayMetrics().density;
        manager.loadFeedAd(activity, container, false, 2, false);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        // Sizes are dp times the screen density, rounded. At density 2.0, for example, 300 dp
        // would be 600 pixels.
        assertEquals(Math.round(density * 300), params.width);
        assertEquals(Math.round(density * 200), params.height);
        // The arguments false, 2, false give a 300 by 200 dp layout at the bottom.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertTrue(lastUnityMessage("loadMessads").startsWith("{"));

        manager.loadFeedAd(activity, container, true, 1, false);
        idle();
        params = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(Math.round(density * 250), params.height);
        // The top margin of 200 is compared unscaled, so it is in pixels whatever the density.
        assertEquals(200, params.topMargin);

        manager.loadFeedAd(activity, container, true, 1, true);
        idle();
        params = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        // With the last argument true the size is 450 by 600 dp. Only one feed layout is in the
        // container, since each load replaced the last.
        assertEquals(Math.round(density * 450), params.width);
        assertEquals(Math.round(density * 600), params.height);
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void templateAdWaitsUntilLoadedThenShowsOverTheBanner() {
        // Showing before any template ad is loaded is remembered: the ad appears once the load
        // below completes.
        manager.showTemplateAd(activity, 1, container);
        manager.showBanner(activity, container, Constants.AD_BANNER_TAG_ID);
        manager.loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
        idle();
        View banner = container.getChildAt(1);
        // The banner is at child 1 and the template ad at child 2. Showing the template ad hid the
        // banner.
        assertEquals(1, slot(2).getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, logged("Tracking", "ad_msg_default_load"));

        // The next show replaces the shown ad with the one preloaded beside it.
        manager.showTemplateAd(activity, 1, container);
        // With no idle, the ad preloaded in the next layout, child 3, takes over and the old slot
        // is emptied.
        assertEquals(0, slot(2).getChildCount());
        assertEquals(1, slot(3).getChildCount());

        manager.removeTemplateAd(activity, container);
        assertEquals(0, slot(3).getChildCount());
        idle();
        manager.showTemplateAd(activity, 1, container);
        // After the idle a new ad has loaded, and this show puts it in the layout at child 5.
        assertEquals(1, slot(5).getChildCount());
    }

    @Test
    public void templateAdRetriesTwoSecondsAfterALoadError() throws Exception {
        network(activity, false);
        manager.loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
        idle();
        assertEquals(1, container.getChildCount());
        network(activity, true);
        // Waits 2.5 seconds of real time to get past the 2-second retry delay. The idle then runs
        // what the retry posted to the main looper.
        Thread.sleep(2500);
        idle();
        manager.showTemplateAd(activity, 1, container);
        assertEquals(1, slot(1).getChildCount());
    }

    @Test
    public void templateBannerWorksBesideTheTemplateAd() {
        // As with the template ad, this early show is remembered until the template banner has
        // loaded.
        manager.showTemplateAdBanner(activity, 2, container);
        manager.loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
        manager.loadTemplateAdBanner(activity, container, Constants.Ad_TemplateBanner_TAG_ID, true);
        idle();
        manager.showTemplateAd(activity, 1, container);
        assertEquals(1, slot(1).getChildCount());
        assertEquals(1, slot(2).getChildCount());

        idle();
        manager.showTemplateAdBanner(activity, 2, container);
        assertEquals(0, slot(2).getChildCount());
        // Like the template ad, the next show moves to the preloaded layout at child 3 and empties
        // child 2.
        assertEquals(1, slot(3).getChildCount());

        manager.removeTemplateAdBanner(activity, container);
        // Removing the template banner leaves the template ad at child 1 shown.
        assertEquals(1, slot(1).getChildCount());
        assertEquals(0, slot(3).getChildCount());
    }
}
