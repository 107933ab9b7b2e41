/*
 * Plays one whole session against the stubs in a single Robolectric test. It starts MainActivity
 * and calls WLSDKManager for each ad type the way the game's scripts would. Then it runs
 * FeedAdViewModel and the bidding dialog and prints the Unity and Tracking log lines. Each load is
 * finished with idle and each full-screen ad is closed before the next, because loads complete
 * only when the main looper runs and ShadowDialog reads the latest dialog.
 */
package com.jxhy.DyeHard.mi;

import static com.belvilin.ads.AdTestSupport.closeAd;
import static com.belvilin.ads.AdTestSupport.idle;

import android.app.Activity;
import android.view.ViewGroup;

import com.belvilin.ads.Constants;
import com.belvilin.ads.FeedAdViewModel;
import com.belvilin.ads.WLSDKManager;
import com.belvilin.ads.unity.PolyProxy;
import com.dialog.BiddingAdExchangeDialog;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): Robolectric starts the launcher activity, then this does the game's part, the
 * calls that its Unity scripts make, and prints what the game received and what was tracked.
 * Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * The player closes the full-screen ad that is showing.
     */
    private static void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void play() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The Unity activity stub sets this during onCreate, so it is the activity just built.
        Activity activity = UnityPlayer.currentActivity;
        ViewGroup container = PolyProxy.container1;
        WLSDKManager ads = WLSDKManager.instance();

        ads.showBanner(activity, container, Constants.AD_BANNER_TAG_ID);
        idle();
        ads.closeBanner(activity);
        ads.showBanner(activity);

        // Two rounds, so the second call for each full-screen ad uses the ad preloaded after the
        // first one closed.
        for (int i = 0; i < 2; i++) {
            ads.showInterstitialAd(activity, container, Constants.INTERSTITIAL_POS_ID2, 0);
            idle();
            closeDialog();
            ads.showRewardAd(activity, Constants.AD_REWARD_VIDEO_TAG_ID);
            idle();
            closeDialog();
            ads.fullRewardAd(activity, Constants.FullRewardAd_VIEDO_ID);
            idle();
            closeDialog();
        }

        ads.loadFeedAd(activity, container, true, 1, false);
        idle();
        ads.closeFeedAd(activity, container);

        ads.loadTemplateAd(activity, container, Constants.Ad_Template_TAG_ID, true);
        ads.loadTemplateAdBanner(activity, container, Constants.Ad_TemplateBanner_TAG_ID, true);
        idle();
        // Both template kinds were loaded and idled first, so these shows display at once.
        ads.showTemplateAd(activity, 1, container);
        ads.showTemplateAdBanner(activity, 2, container);
        ads.removeTemplateAd(activity, container);
        ads.removeTemplateAdBanner(activity, container);
        idle();

        ads.showBanner(activity);
        // findViewsWithText searches in child order, so the clicked close word belongs to the
        // earliest layout that still holds an ad.
        closeAd(container);

        System.out.println("GetDPI: " + PolyProxy.GetDPI());

        FeedAdViewModel model = new FeedAdViewModel(activity.getApplication());
        model.setActivity(activity);
        model.requestAd();
        idle();
        // getValue is null if the load failed, which would make this line throw. The network is on
        // here.
        System.out.println("FeedAdViewModel ad: " + model.getAd().getValue().getTitle());

        // One dialog chooses win and one chooses loss, and both type 280 against the offered price
        // of 300.
        for (int choice : new int[]{R.id.btn_bidding_win, R.id.btn_bidding_loss}) {
            BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(activity);
            dialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
                @Override
                public int getPrice() {
                    return 300;
                }

                @Override
                public void sendWinNotification(int price) {
                    System.out.println("bidding win, price " + price);
                }

                @Override
                public void sendLossNotification(int lossReason, int exPrice) {
                    System.out.println("bidding loss, reason " + lossReason + ", winner's price " + exPrice);
                }
            });
            dialog.show();
            dialog.<android.widget.RadioButton>findViewById(choice).setChecked(true);
            dialog.<android.widget.EditText>findViewById(R.id.et_input_text).setText("280");
            dialog.findViewById(R.id.btn_show_ad).performClick();
        }

        // ShadowLog keeps every line logged during the test, so this prints the whole session in
        // order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("Tracking")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
