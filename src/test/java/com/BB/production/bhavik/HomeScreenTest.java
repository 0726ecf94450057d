/*
 * Drives the home screen under Robolectric with no reachable feed and no ad fill. The feed falls
 * back to a backup list, and each menu link is followed by reading the next started intent. The
 * terms dialog's two buttons are pressed, and the banner timer task is run by hand against a
 * capturing handler. The banner pager adapter and ad listeners are checked for whether each page
 * shows an image or an ad.
 */
package com.BB.production.bhavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.BB.production.Activity.MyCreation;
import com.BB.production.Activity.StartActivity;
import com.BB.production.R;
import com.BB.production.bhavik.Adapter.WithBannerPagerAdapter;
import com.BB.production.bhavik.Utils.AddOptimization;
import com.BB.production.bm.Back;
import com.BB.production.bm.json.jsonservice.JsonAssets;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import com.BB.production.bhavik.Adapter.NativeAdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Builds and starts a home screen, then runs queued main-thread work so feed fallback and ad
     * callbacks finish before any check.
     */
    private HomeActivity home() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names what the last click opened: the target class for an explicit intent, otherwise the
     * intent's data string.
     */
    private static String opened(HomeActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void offlineFeedFallsBackAndLinksOpenTheirScreens() {
        HomeActivity a = home();
        // the feed stand-in (stubs/feed-server) is not started in tests: the backup list (one empty entry) fills JsonAssets
        assertEquals(1, JsonAssets.getModels().size());
        assertNull(JsonAssets.getModels().get(0).getName());

        a.findViewById(R.id.LL_MyWork).performClick();
        assertEquals(MyCreation.class.getName(), opened(a));
        // The more-apps entry and the trending image open the same store page.
        a.findViewById(R.id.LL_MoreApp).performClick();
        String store = opened(a);
        a.findViewById(R.id.ImgMoreTrending).performClick();
        assertEquals("market://details?id=com.BB.production", store);
        assertEquals(store, opened(a));
        a.findViewById(R.id.toolbarImg).performClick(); // after the start's ads failed
        assertTrue(AddOptimization.isAdPending);
        // Back does not leave at once; it opens the Back screen.
        a.onBackPressed();
        assertEquals(Back.class.getName(), opened(a));
        a.findViewById(R.id.LL_Gallery).performClick();
        assertEquals(StartActivity.class.getName(), opened(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void termsAcceptClosesDialogCancelClosesApp() {
        HomeActivity a = home();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Positive dismisses the terms dialog and keeps home open; on a second home, the negative
        // button finishes it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a = home();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void timerTaskTurnsPagesAndWrapsAfterTheLast() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity a = home.get();
        // Starting from page 0 makes the page sequence predictable.
        a.bannerIndex = 0;
        final List<Runnable> posted = new ArrayList<>();
        // keeps what the task posts: Home's own 8 s timer cannot interleave
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                return posted.add(msg.getCallback());
            }
        };
        // The task runs seven times, and each time the one runnable it posted is run. Pages go 0
        // to 4 and then wrap to 0, 1, so the pager cycles through five pages.
        BannerTimerTask task = new BannerTimerTask(a, handler, a.new BannerRunnable());
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            task.run();
            posted.remove(0).run();
            pages.add(a.bannerPager.getCurrentItem());
        }
        assertEquals("[0, 1, 2, 3, 4, 0, 1]", pages.toString());

        home.destroy(); // the banner timer stops with Home
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so reaching fail
        // means destroy left the timer running.
        try {
            a.timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 1);
            fail("the banner timer outlives Home");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void evenPagesHoldAnAdOnlineAndTheImageOffline() {
        HomeActivity a = home();
        WithBannerPagerAdapter adapter = new WithBannerPagerAdapter(a, a.bannerIds);
        FrameLayout pager = new FrameLayout(a);

        // Odd position 1 shows the image. Even position 0 hides the image and shows the ad
        // container until the ad fails.
        View odd = (View) adapter.instantiateItem(pager, 1);
        assertEquals(VISIBLE, odd.findViewById(R.id.image).getVisibility());
        View even = (View) adapter.instantiateItem(pager, 0);
        assertEquals(GONE, even.findViewById(R.id.image).getVisibility());
        assertEquals(VISIBLE, even.findViewById(R.id.adViewContainer).getVisibility());
        idle(); // no fill: the container hides
        assertEquals(GONE, even.findViewById(R.id.adViewContainer).getVisibility());

        // With no active network, an even page (2) shows the image and hides the ad container from
        // the start.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        View offline = (View) adapter.instantiateItem(pager, 2);
        assertEquals(VISIBLE, offline.findViewById(R.id.image).getVisibility());
        assertEquals(GONE, offline.findViewById(R.id.adViewContainer).getVisibility());
    }

    @Test
    public void loadedAdsShowInTheirContainers() {
        HomeActivity a = home();
        RelativeLayout pageBox = new RelativeLayout(a);
        NativeAd ad = new NativeAd(a, "id");
        // A loaded native ad makes its page box visible with exactly one child.
        new NativeAdLoadListener(new WithBannerPagerAdapter(a, a.bannerIds), ad, pageBox).onAdLoaded(ad);
        assertEquals(VISIBLE, pageBox.getVisibility());
        assertEquals(1, pageBox.getChildCount());

        RelativeLayout bottom = a.findViewById(R.id.adViewContainer);
        AdView banner = new AdView(a, "id", AdSize.BANNER_HEIGHT_50);
        // A loaded bottom banner becomes the first child of the home screen's ad container.
        new HomeBannerAdListener(a, bottom, banner).onAdLoaded(banner);
        assertSame(banner, bottom.getChildAt(0));
    }
}
