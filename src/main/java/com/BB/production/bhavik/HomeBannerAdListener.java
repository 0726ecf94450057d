package com.BB.production.bhavik;

import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

/**
 * Home's banner: the same as the default screen's.
 */
public class HomeBannerAdListener extends BannerAdListener {
    public HomeBannerAdListener(HomeActivity activity, RelativeLayout adViewContainer, AdView adView) {
        super(activity, adViewContainer, adView);
    }
}
