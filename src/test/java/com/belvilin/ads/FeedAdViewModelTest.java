/*
 * Checks that FeedAdViewModel, given an activity and asked for an ad, ends up holding either the
 * ad or an error. Which one it holds depends on whether the network is on when it asks.
 */
package com.belvilin.ads;

import static com.belvilin.ads.AdTestSupport.idle;
import static com.belvilin.ads.AdTestSupport.network;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.jxhy.DyeHard.mi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdViewModelTest {

    /**
     * Sets the network before the request and idles the main looper after it, so that the load's
     * result is in the held values when the test reads them.
     */
    private FeedAdViewModel request(boolean online) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(activity, online);
        FeedAdViewModel model = new FeedAdViewModel(activity.getApplication());
        model.setActivity(activity);
        model.requestAd();
        idle();
        return model;
    }

    @Test
    public void requestAdHoldsTheAd() {
        FeedAdViewModel model = request(true);
        assertNotNull(model.getAd().getValue());
        assertNull(model.getAdError().getValue());
    }

    @Test
    public void withoutNetworkTheErrorIsHeld() {
        FeedAdViewModel model = request(false);
        assertNull(model.getAd().getValue());
        assertNotNull(model.getAdError().getValue());
    }
}
