/*
 * Runs a full-screen screen with a timed image slideshow, a ViewPager sized to 40% of the display
 * height, and a banner ad. onCreate sets the window flags before setContentView, then initViews
 * binds the views, sizes the pager, hands this activity to FragmentPagerItems and starts the
 * slideshow, and the banner ad loads last. Each slideshow step swaps the main image and alternates
 * a scale-up and a scale-down animation, kept in the static scaleAnimation field. onDestroy clears
 * the handler's pending callbacks and the static instance reference.
 */
package com.BB.production.bhavik;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.BB.production.R;
import com.BB.production.bhavik.UrilsV4.FragmentPagerItems;
import com.BB.production.bhavik.Utils.CommonUtilities;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class DefaultActivity extends AppCompatActivity {

    public String TAG = "MainActivity";

    public int unusedCounter = 0;

    public ImageView mainImage;
    public static Animation scaleAnimation;
    public Button galleryButton;

    public RecyclerView allAppsRecycler;
    public RecyclerView trendingRecycler;

    public ViewPager viewPager;

    public CardView cardView, trendingCardView;

    /**
     * Index into imageIds of the image now shown; each slideshow step moves it one place, going
     * from 4 back to 0.
     */
    public int currentIndex = 0;
    public float unusedScale = 5f;

    /**
     * The slideshow wraps after index 4, so that bound has to match this array's length of five.
     */
    public int[] imageIds = {R.drawable.img1, R.drawable.img2,
            R.drawable.img3, R.drawable.img4, R.drawable.img5};

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer activity's reference is not wiped.
     */
    public static AppCompatActivity instance;

    /**
     * Evaluated when the activity object is constructed, before onCreate runs.
     */
    public String externalStoragePath = Environment.getExternalStorageDirectory().toString();

    public long lastTime = 0;

    /**
     * Flipped on every slideshow step so the animations alternate, starting with scale_up.
     */
    public boolean scaleUp = true;

    /**
     * The field is static, so every instance of this activity shares the animation stored here.
     */
    public static Animation setScaleAnimation(Animation scaleAnimation) {
        DefaultActivity.scaleAnimation = scaleAnimation;
        return scaleAnimation;
    }

    public static Animation getScaleAnimation() {
        return scaleAnimation;
    }

    public final void initViews() {
        mainImage = findViewById(R.id.mainImage);
        galleryButton = findViewById(R.id.gallery);
        viewPager = findViewById(R.id.viewPager);

        cardView = findViewById(R.id.card_view);
        trendingCardView = findViewById(R.id.card_view_trending);

        allAppsRecycler = findViewById(R.id.AllApps_recycler_view);
        trendingRecycler = findViewById(R.id.TrendingAllApps_recycler_view);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Integer math multiplies before dividing, for example a 1920 px display gives 1920 * 40 /
        // 100 = 768 px.
        layoutParams.height = (getWindowManager().getDefaultDisplay().getHeight() * 40) / 100;

        viewPager.setLayoutParams(layoutParams);

        // The constructor receives this activity, and the created object is not kept.
        new FragmentPagerItems(this);

        // The first image change comes 4900 ms later, while the scale_up started below plays on
        // the image the layout shows.
        startSlideshow();

        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);

        mainImage.startAnimation(scaleAnimation);

    }

    /**
     * Runs the slideshow; onDestroy removes its pending callback.
     */
    public Handler slideshowHandler = new Handler();

    /*START THE SLIDESHOW*/
    public void startSlideshow() {
        // Each run posts the next one by calling startSlideshow again, so the images change every
        // 4900 ms on the thread that made the Handler, until onDestroy removes the callback.
        slideshowHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // Trace from 0: steps show indices 1, 2, 3, 4, then 0 again, so img1 first
                    // appears on the fifth step.
                    if (currentIndex < 4) {
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                    }
                    mainImage.setImageResource(imageIds[currentIndex]);

                    if (scaleUp) {
                        setScaleAnimation(AnimationUtils.loadAnimation(
                                DefaultActivity.this,
                                R.anim.scale_up));
                        scaleUp = false;
                    } else {
                        scaleUp = true;
                        setScaleAnimation(AnimationUtils.loadAnimation(
                                DefaultActivity.this,
                                R.anim.scale_down));
                    }

                    // All the callbacks are empty, so the animation's end does not drive the next
                    // step, and only the handler delay does.
                    getScaleAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mainImage.startAnimation(getScaleAnimation());

                    // Reposting happens inside the try, so an exception thrown earlier in this run
                    // ends the slideshow, because the catch does not repost.
                    startSlideshow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 4900);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_default);
        instance = this;

        initViews();

        try {
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so no queued step touches the
        // views after destroy.
        slideshowHandler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public final void loadBannerAd() {
        try {
            // The AdView is not added to the container here; BannerAdListener receives both, and
            // any exception is swallowed without a log.
            RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);

            AdView adView = new AdView(this, CommonUtilities.facebookBannerPlacementId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new BannerAdListener(this, adViewContainer, adView));
            adView.loadAd();
        } catch (Exception e) {
        }
    }

}
