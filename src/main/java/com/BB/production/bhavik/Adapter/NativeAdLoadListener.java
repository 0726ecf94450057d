/*
 * Callback for one native ad request made by a WithBannerPagerAdapter page. On success it swaps a
 * "Sponsored" label into the page's container and shows the container; on failure it collapses the
 * container. Clicks and impressions do nothing.
 */
package com.BB.production.bhavik.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * A banner page's native ad: a loaded ad shows in the page's container, an error hides it.
 */
public class NativeAdLoadListener implements NativeAdListener {
    public final WithBannerPagerAdapter adapter;
    public final NativeAd nativeAd;
    public final RelativeLayout adViewContainer;

    public NativeAdLoadListener(WithBannerPagerAdapter adapter, NativeAd nativeAd, RelativeLayout adViewContainer) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.adViewContainer = adViewContainer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This is a reference comparison: a load reported for any other ad object is ignored.
        if (ad != nativeAd) {
            return;
        }
        // The context comes through the adapter's static accessor.
        TextView label = new TextView(WithBannerPagerAdapter.getContext(adapter));
        label.setText("Sponsored");
        // Clearing first means a second load replaces the label instead of stacking another one.
        adViewContainer.removeAllViews();
        adViewContainer.addView(label);
        adViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
