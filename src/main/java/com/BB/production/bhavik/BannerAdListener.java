/*
 * Handles one banner AdView request. Once the ad has loaded, the ad view replaces whatever the
 * container held; errors, clicks and impressions change nothing.
 */
package com.BB.production.bhavik;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Puts a loaded banner into the screen's adViewContainer; on an error the container stays empty.
 */
public class BannerAdListener implements AdListener {
    public final Activity activity;
    public final RelativeLayout adViewContainer;
    public final AdView adView;

    public BannerAdListener(Activity activity, RelativeLayout adViewContainer, AdView adView) {
        this.activity = activity;
        this.adViewContainer = adViewContainer;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A view can have only one parent, so the container is emptied before the ad view is
        // added. If onAdLoaded fires again, this detaches the ad view before it is re-added.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
