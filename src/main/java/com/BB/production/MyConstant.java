package com.BB.production;

import android.content.Context;

import com.BB.production.bhavik.Utils.AddOptimization;

/**
 * Called after a click that opens or leaves a screen: asks for an interstitial.
 */
public class MyConstant {

    public static void onScreenOpened(Context context) {
        AddOptimization.showInterstitial();
    }
}
