package com.BB.production.bm;

import android.app.Dialog;
import android.view.View;

import com.BB.production.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * The exit dialog's native banner: a loaded ad shows its place (adView) in the dialog; on an error
 * it stays hidden.
 */
public class BannerAdListener2 implements NativeAdListener {
    public final Back back;
    public final Dialog dialog;

    public BannerAdListener2(Back back, Dialog dialog) {
        this.back = back;
        this.dialog = dialog;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        dialog.findViewById(R.id.adView).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        dialog.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
