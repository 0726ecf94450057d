/*
 * Covers three home-area helpers under Robolectric. First, the interstitial loader's static state
 * as loads fail and fall back. Second, the string preferences store, read back through fresh
 * instances. Third, the opening slideshow, stepped on a controlled clock to see which drawable
 * shows after each 4900 ms and how far its zoom ends.
 */
package com.BB.production.bhavik;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.BB.production.R;
import com.BB.production.bhavik.Utils.AddOptimization;
import com.BB.production.bhavik.Utils.AppPrefs;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsPrefsDefaultTest {
    @Test
    public void interstitialFirstLoadsThenFallsBackAndFailureClearsPending() {
        // The loader keeps its state in static fields, so they are cleared first to make the run
        // independent of other tests.
        AddOptimization.adManager = null;
        AddOptimization.isAdPending = false;
        new AddOptimization(RuntimeEnvironment.getApplication());
        // With nothing loaded, the first call starts a load and marks it pending. A second call
        // while pending leaves the same ad object in place.
        AddOptimization.showInterstitial();
        InterstitialAd first = AddOptimization.interstitialAd;
        assertTrue(AddOptimization.isAdPending);
        assertNotNull(first);
        assertNull(AddOptimization.adManager);
        AddOptimization.showInterstitial(); // pending and nothing loaded: no new load
        assertSame(first, AddOptimization.interstitialAd);

        shadowOf(Looper.getMainLooper()).idle(); // Facebook: no fill -> AdMob InterstitialAd: no fill
        // Once both networks report no fill, the fallback manager exists and pending is cleared.
        // The next call then begins a fresh load with a new ad object.
        assertNotNull(AddOptimization.adManager);
        assertFalse(AddOptimization.isAdPending);
        AddOptimization.showInterstitial(); // starts over from a Facebook load
        assertNotSame(first, AddOptimization.interstitialAd);
        assertTrue(AddOptimization.isAdPending);
    }

    @Test
    public void prefsRoundTripAndAnswerEmptyWhenUnset() {
        Context c = RuntimeEnvironment.getApplication();
        AppPrefs prefs = new AppPrefs(c);
        // An unset frame name reads as an empty string, not null. Each read uses a new AppPrefs to
        // show that values go through storage.
        assertEquals("", prefs.getFrameName());
        prefs.setFrameName("Heart");
        assertEquals("Heart", new AppPrefs(c).getFrameName());
        prefs.setBIT128("k");
        // setBIT128 and getText share one stored value.
        assertEquals("k", new AppPrefs(c).getText());
        prefs.setisTutorialDialog("yes");
        // Setting the rating flag does not disturb the tutorial flag, which still reads "yes".
        prefs.setisRatingDialog("no");
        assertEquals("yes", new AppPrefs(c).getisTutorialDialog());
    }

    @Test
    public void slideshowShowsNextImageEvery4900msAlternatingZoom() {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the zooms chain forever
        // Frames arrive only every 700 ms of the advanced clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(700));
        ActivityController<DefaultActivity> controller = Robolectric.buildActivity(DefaultActivity.class).setup();
        DefaultActivity a = controller.get();
        int[] order = {R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img1};
        for (int i = 0; i < order.length; i++) {
            // At 4800 ms the image has not yet changed; at 4900 ms it has. The order runs img2 to
            // img5 and wraps to img1. The zoom ends at 1.2 on even steps and 1.0 on odd ones.
            advance(4800);
            assertNotEquals(order[i], shadowOf(a.mainImage.getDrawable()).getCreatedFromResId());
            advance(100);
            assertEquals(order[i], shadowOf(a.mainImage.getDrawable()).getCreatedFromResId());
            assertEquals(i % 2 == 0 ? 1.2f : 1.0f, endScale(a.mainImage.getAnimation()), 1e-4);
        }
        controller.destroy(); // the slideshow stops with the screen
        // A further 4900 ms after destroy still leaves img1 showing.
        advance(4900);
        assertEquals(R.drawable.img1, shadowOf(a.mainImage.getDrawable()).getCreatedFromResId());
    }

    private static void advance(int ms) { // in steps: one long idle under paused frames stops early
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
        }
    }

    /**
     * Returns the x scale an animation reaches at its end. The animation is sized with a 10x10
     * view and parent, started at time 0, and sampled at its own duration; entry 0 of the 3x3
     * matrix is the x scale.
     */
    private static float endScale(Animation an) {
        an.initialize(10, 10, 10, 10);
        an.setStartTime(0);
        Transformation t = new Transformation();
        an.getTransformation(an.getDuration(), t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        return v[0];
    }
}
