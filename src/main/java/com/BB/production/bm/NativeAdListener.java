package com.BB.production.bm;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Back's native ad: a loaded ad shows its place (adView1) on the screen; on an error it stays hidden.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    public final Back back;

    public NativeAdListener(Back back) {
        this.back = back;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        back.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        back.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
