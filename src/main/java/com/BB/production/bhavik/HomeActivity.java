/*
 * Builds the home screen. onCreate shows the terms dialog, blocks while fetching a JSON feed into
 * JsonAssets, requests an interstitial and a banner ad, styles the headings, starts an
 * auto-advancing banner pager, wires the click listeners, and starts RegistrationIntentService. A
 * Timer task hands BannerRunnable to a Handler created in initBannerPager, so page changes are
 * posted through that handler instead of being made on the timer thread. onDestroy cancels that
 * timer and clears the static instance, so initBannerPager must have run first. Back presses open
 * the Back activity instead of closing this one.
 */
package com.BB.production.bhavik;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BB.production.Activity.MyCreation;
import com.BB.production.Activity.StartActivity;
import com.BB.production.MyConstant;
import com.BB.production.R;
import com.BB.production.bhavik.Adapter.WithBannerPagerAdapter;
import com.BB.production.bhavik.Utils.AddOptimization;
import com.BB.production.bhavik.Utils.AppPrefs;
import com.BB.production.bhavik.Utils.CommonUtilities;
import com.BB.production.bm.Back;
import com.BB.production.bm.json.jsonservice.JsonAssets;
import com.BB.production.bm.json.jsonservice.model.JsonModel;
import com.BB.production.bm.json.jsonservice.service.JsonService;
import com.BB.production.gcm_notification.RegistrationIntentService;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import me.relex.circleindicator.CircleIndicator;

import unnamed.PrivacyPolicyDialog;

public class HomeActivity extends AppCompatActivity {

    public ViewPager bannerPager;

    public ImageView toolbarImage;

    /**
     * Next page BannerRunnable selects; it is post-incremented and reset to 0 once it reaches the
     * number of banners.
     */
    public int bannerIndex = 0;

    public float unusedScale = 5f;

    public TextView appNameText, moreAppText, myWorkText, trendyText;

    public static AppCompatActivity instance;

    public Animation shakeAnimation;
    public boolean unusedFlag = false;

    /**
     * Stays null when the feed fetch fails or is interrupted.
     */
    public List<JsonModel> jsonModels;

    /**
     * The pager adapter and BannerRunnable's wrap both use this array, so its length sets the page
     * count.
     */
    public int[] bannerIds = {R.drawable.banner1, R.drawable.banner2,
            R.drawable.banner3, R.drawable.banner4, R.drawable.banner5};

    public AppPrefs appPrefs;

    /**
     * Created only in initBannerPager; onDestroy calls cancel on it without a null check.
     */
    public Timer timer;

    public final void initBannerPager() {
        bannerPager = findViewById(R.id.banner);

        WithBannerPagerAdapter bannerPagerAdapter = new WithBannerPagerAdapter(this, bannerIds);

        bannerPager.setAdapter(bannerPagerAdapter);

        CircleIndicator circleIndicator = findViewById(R.id.indicator);
        circleIndicator.setViewPager(bannerPager);

        // Created on the thread running onCreate, so runnables posted to it run on that thread's
        // looper.
        Handler handler = new Handler();
        BannerRunnable update = new BannerRunnable();

        timer = new Timer();
        // The first page change comes after 8000 ms and then every 8000 ms. Timer runs on its own
        // thread, not the UI thread, until onDestroy cancels it. The handler is created here on
        // the calling thread, so pager updates must reach the UI through it.
        timer.schedule(new BannerTimerTask(this, handler, update), 8000, 8000);
    }

    /**
     * Runs on every onCreate, so the dialog is built and shown each time this activity is created;
     * acceptance goes to PrivacyAcceptListener.
     */
    public final void setupPrivacyPolicy() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(HomeActivity.this, "https://policy.example/privacy-policy.html", "https://policy.example/privacy-policy.html");
        dialog.setAcceptListener(new PrivacyAcceptListener(HomeActivity.this));
        dialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit, iv_download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
        dialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help you understand how exampleapps deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
        dialog.addPolicyLine("1. Your prior permission.");
        dialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        dialog.addPolicyLine("3. By requests from public and governmental authorities.");
        dialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads\n" +
                "\n" +
                "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                "\n" +
                "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or exampleapps while you are using a different games or apps of ours.\n" +
                "\n" +
                "We display ads to cross promote apps and games of third parties.\n" +
                "\n" +
                "We do not gather or ln_share any of your personal identification information to display ads.");
        dialog.addPolicyLine("Privacy Policy Changes.");
        dialog.addPolicyLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

        dialog.setTextColor(Color.parseColor("#222222"));
        dialog.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dialog.setTitle("Terms of Service");
        dialog.setTermsText("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity; it only starts Back on top.
        startActivity(new Intent(this, Back.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        setupPrivacyPolicy();

        // Both test devices are registered before the interstitial and banner below are requested.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdSettings.addTestDevice(CommonUtilities.testDeviceHash);

        try {

            // get() blocks onCreate until the download task completes. If it is interrupted or
            // fails, jsonModels stays null and JsonAssets.setModels is not called.
            jsonModels = new JsonService(getString(R.string.feed_url)).execute().get();
            JsonAssets.setModels(jsonModels);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // The instance is constructed with this activity before the static showInterstitial call,
        // and AdClickListener later calls that static method again.
        new AddOptimization(this);
        AddOptimization.showInterstitial();
        // Assigned only after the blocking feed fetch and the interstitial call have returned.
        instance = this;

        loadBannerAd();

        toolbarImage = findViewById(R.id.toolbarImg);

        appNameText = findViewById(R.id.appname);
        moreAppText = findViewById(R.id.moreapp);
        myWorkText = findViewById(R.id.mywork);
        trendyText = findViewById(R.id.trendy);

//        font
        Typeface titleFont = Typeface.createFromAsset(getAssets(),
                "font/montez_Regular.ttf");

        Typeface otherFont = Typeface.createFromAsset(getAssets(),
                "font/raleway_Regular_1.ttf");

        appNameText.setTypeface(titleFont);
        moreAppText.setTypeface(otherFont);
        myWorkText.setTypeface(otherFont);
        trendyText.setTypeface(otherFont);

        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.shake_animation);

        toolbarImage.startAnimation(shakeAnimation);

        // This is where timer gets created, so onDestroy depends on this call having completed.
        initBannerPager();

        LinearLayout LL_moreApp = (LinearLayout) findViewById(R.id.LL_MoreApp);
        LL_moreApp.setOnClickListener(new MoreAppClickListener());

        LinearLayout LL_myCreation = (LinearLayout) findViewById(R.id.LL_MyWork);
        LL_myCreation.setOnClickListener(new MyCreationClickListener());

        ImageView im_trending = (ImageView) findViewById(R.id.ImgMoreTrending);
        im_trending.setOnClickListener(new MarketClickListener());

        LinearLayout LL_gallery = (LinearLayout) findViewById(R.id.LL_Gallery);
        LL_gallery.setOnClickListener(new StartActivityClickListener());

        toolbarImage.setOnClickListener(new AdClickListener());

        // Created after all listeners are wired, at the end of onCreate.
        appPrefs = new AppPrefs(this);
        startService(new Intent(this, RegistrationIntentService.class));

    }

    @Override
    public void onDestroy() {
        // cancel stops future timer runs; a BannerRunnable already posted to the handler is not
        // removed here.
        timer.cancel();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    class AdClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            AddOptimization.showInterstitial();

        }
    }

    class StartActivityClickListener implements View.OnClickListener {
        public void onClick(View view) {

            // finish takes the home screen off the back stack, and the transition is overridden
            // right after startActivity.
            startActivity(new Intent(HomeActivity.this, StartActivity.class));
            finish();
            MyConstant.onScreenOpened(getApplicationContext());
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    class MarketClickListener implements View.OnClickListener {
        public void onClick(View view) {


            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens this app's own store page through a market URI; startActivity throws
            // ActivityNotFoundException if nothing handles it.
            i.setData(Uri.parse("market://details?id=" + HomeActivity.this.getPackageName()));
            HomeActivity.this.startActivity(i);

        }
    }

    class MyCreationClickListener implements View.OnClickListener {
        public void onClick(View view) {

            // Unlike the gallery button, this keeps the home screen open, so back returns here.
            Intent intent = new Intent(getApplicationContext(), MyCreation.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            MyConstant.onScreenOpened(getApplicationContext());
        }
    }

    class MoreAppClickListener implements View.OnClickListener {
        public void onClick(View view) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + HomeActivity.this.getPackageName()));
            HomeActivity.this.startActivity(i);
        }
    }

    class BannerRunnable implements Runnable {

        public void run() {

            try {
                // Trace with five banners: ticks select pages 0, 1, 2, 3, 4; at 5 the index resets
                // and page 0 is selected again.
                if (bannerIndex == bannerIds.length) {
                    bannerIndex = 0;
                }
                // Post-increment selects the current index and then readies the next one; the
                // first tick selects page 0.
                bannerPager.setCurrentItem(bannerIndex++, true);
            } catch (EmptyStackException e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * Works like DefaultActivity's banner loading but with HomeBannerAdListener; the listener gets
     * the container and ad view, and exceptions are swallowed.
     */
    public final void loadBannerAd() {

        try {
            RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);

            AdView adView = new AdView(this, CommonUtilities.facebookBannerPlacementId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new HomeBannerAdListener(this, adViewContainer, adView));
            adView.loadAd();
        } catch (Exception e) {
        }
    }
}
