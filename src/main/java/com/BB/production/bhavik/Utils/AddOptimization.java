/*
 * Shows full-screen interstitial ads, using Facebook first and AdMob as the fallback. All state is
 * static and shared: the context, both ad objects and the isAdPending flag. The constructor must
 * run first to set the context. On the first showInterstitial call, the flag is false, so the call
 * only marks an ad as pending and starts a Facebook load. If that load fails, the AdMob ad is
 * built and loaded. A later call shows whichever ad has finished loading. Closing either ad starts
 * a new Facebook load, ready for the next call.
 */
package com.BB.production.bhavik.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddOptimization {

    public static InterstitialAd adManager;
    public static Context context;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * True while an ad has been requested and is waiting to be shown. It is cleared after a show
     * or when AdMob fails to load.
     */
    public static boolean isAdPending;

    /**
     * Writes the static context through the instance, so the newest AdOptimization instance sets
     * the context for every static method.
     */
    public AddOptimization(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the AdMob ad with a new instance and starts loading it. Load errors are
     * swallowed silently.
     */
    public static void initAdManager() {
        try {
            adManager = new InterstitialAd(context);
            adManager.setAdUnitId(CommonUtilities.adMobInterstitialUnitId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            adManager.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.sharedAdUnitHash).build());
            adManager.setAdListener(new AdManagerListener());
        } catch (Exception e) {
        }

    }

    /**
     * Worked trace: the first call sets pending and loads Facebook. A second call, made while the
     * Facebook ad is loaded, shows it and clears pending. If the Facebook ad is not loaded, the
     * second call shows the AdMob ad if that one is loaded. If neither ad is loaded, nothing
     * happens and pending stays true.
     */
    public static void showInterstitial() {
        if (isAdPending) {
            try {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    isAdPending = false;
                } else if (adManager.isLoaded()) {
                    adManager.show();
                    isAdPending = false;
                }
            } catch (Exception e) {
            }
        } else {
            isAdPending = true;
            loadInterstitial();
        }
    }

    /**
     * Inter-Ad Manager Listener
     */
    static class AdManagerListener extends AdListener {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Closing the AdMob ad still reloads Facebook, so Facebook stays the first choice for
            // the next show.
            isAdPending = true;
            loadInterstitial();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e("AM", "Add Loaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e("AM", "Add Error");
            // Clearing the flag means the next showInterstitial call starts a fresh Facebook load
            // instead of trying to show an ad.
            isAdPending = false;
        }
    }

    /**
     * Replaces any earlier Facebook ad instance, so showInterstitial always checks the most recent
     * load.
     */
    public static void loadInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(context, CommonUtilities.facebookInterstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialListener());
        interstitialAd.loadAd();
    }

    /**
     * FB Inter-Ad Listener
     */
    static class InterstitialListener implements InterstitialAdListener {

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("FB", "Add Error");
            // A Facebook failure is the only trigger that builds and loads the AdMob fallback.
            initAdManager();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.e("FB", "Add Loaded");
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Marks an ad as pending and preloads the next one, so the following showInterstitial
            // call can show it right away.
            isAdPending = true;
            loadInterstitial();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
