/*
 * Checks PolyProxy on a started MainActivity through what the Tracking and Unity stubs log. It
 * covers the container set at start, the tracked game events, callbackUnity's message format and
 * the screen density.
 */
package com.belvilin.ads.unity;

import static com.belvilin.ads.AdTestSupport.lastUnityMessage;
import static com.belvilin.ads.AdTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jxhy.DyeHard.mi.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PolyProxyTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSetsTheContainerAndStartsTracking() {
        assertSame(activity.findViewById(android.R.id.content), PolyProxy.container1);
        // Right after start, the container holds only the game view.
        assertEquals(1, PolyProxy.container1.getChildCount());
        // The stub logs init with the key and channel that TrackingData passed at start.
        assertEquals(1, logged("Tracking", "init YOUR_RY_APP_KEY 320110"));
    }

    @Test
    public void gameEventsAreTracked() {
        PolyProxy.GameEvent("level_start");
        PolyProxy.GameEvent("level_end", activity);
        // Both overloads track the event with an empty parameter map, which prints as {}.
        assertEquals(1, logged("Tracking", "level_start {} [YOUR_RY_APP_KEY/320110]"));
        assertEquals(1, logged("Tracking", "level_end {} [YOUR_RY_APP_KEY/320110]"));
    }

    @Test
    public void callbackUnityCarriesTheArgumentsWithNullAsEmpty() {
        PolyProxy.callbackUnity("NativeError", null, null);
        PolyProxy.callbackUnity("Pair", "a", "b");
        assertEquals("", lastUnityMessage("NativeError"));
        assertEquals("a|b", lastUnityMessage("Pair"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void getDpiIsTheActivitysDensity() {
        assertEquals(320, PolyProxy.GetDPI());
    }
}
