/*
 * Runs a full-screen activity that shows a three-column grid of other apps from the shared
 * JsonAssets list and starts loading a native ad when it is created. Pressing back opens a
 * confirmation dialog instead of leaving. Each time that dialog opens, a new native banner ad
 * starts loading, and its listener is given the dialog. The yes and no buttons get listener
 * objects built from this activity, and the static getBannerAd accessor returns the most recent
 * banner ad.
 */
package com.BB.production.bm;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.BB.production.R;
import com.BB.production.bm.json.MyAdpt;
import com.BB.production.bm.json.jsonservice.JsonAssets;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;

import unnamed.AdCallback;

public class Back extends AppCompatActivity {

        public RecyclerView moreAppsGrid;
        public AdView adView;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

    public AdView bannerAdView;

    /**
     * Skips the super call, so a back press only opens the exit dialog and does not finish the
     * activity here.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title and fullscreen requests must come before setContentView, because requesting
        // a window feature after the content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.back);
            adView=(AdView)findViewById(R.id.adView1);

            nativeAd = new NativeAd(this,getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new NativeAdListener(this));
        nativeAd.loadAd();
        moreAppsGrid=(RecyclerView)findViewById(R.id.grid_More_Apps);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        moreAppsGrid.setLayoutManager(layoutManager);
        // The adapter holds the list object present at this moment, so an empty list gives an
        // empty grid, and a later setModels call does not reach this grid.
        moreAppsGrid.setAdapter(new MyAdpt(getApplicationContext(), JsonAssets.getModels()));

    }
    /**
     * Each call builds a new dialog and replaces bannerAd with a new ad, so getBannerAd returns
     * the ad for the latest dialog, or null before the first call.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        // As in the activity, the no-title request comes before setContentView; the transparent
        // background lets the layout's own shape show around the full-width, centered content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_back);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        bannerAd=new NativeBannerAd(this,getResources().getString(R.string.fb_native_banner));
        bannerAd.setAdListener(new BannerAdListener2(this,dialog));
        bannerAd.loadAd();

        // These views belong to the dialog's layout set above, so they can be found even though
        // the lookup runs after show.
        bannerAdView = (AdView) dialog.findViewById(R.id.adView);
            TextView yes = (TextView) dialog.findViewById(R.id.tvYes);
            TextView no = (TextView) dialog.findViewById(R.id.tvNo);
            yes.setOnClickListener(new YesClickListener(this));
            no.setOnClickListener(new NoClickListener(this));
        }

    public static NativeBannerAd getBannerAd(Back back) {
        return back.bannerAd;
    }

    public class BB_banner extends AdCallback {
        @Override
        public void onResult(int code) {
            super.onResult(code);
        }
    }
}
