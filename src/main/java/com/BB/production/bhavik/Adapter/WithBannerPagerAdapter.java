/*
 * Builds the pages of a view pager from an array of image resource ids. Each page is inflated from
 * one layout holding an image view and an ad container. Even positions show a Facebook native ad
 * when the connection detector reports a connection. Otherwise the page shows the image at the
 * same index. The page's root view is both added to the pager container and returned as the page
 * key, which is how destroyItem and isViewFromObject find it again.
 */
package com.BB.production.bhavik.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.BB.production.R;
import com.BB.production.bhavik.Utils.CommonUtilities;
import com.BB.production.bhavik.Utils.ConnectionDetector;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

public class WithBannerPagerAdapter extends PagerAdapter {
    /**
     * The page count is this array's length, and each position indexes it directly, so every
     * position from 0 to length-1 must have an entry.
     */
    public int[] imageResIds;
    public Context context;
    public LayoutInflater inflater;
    public ConnectionDetector connectionDetector;

    /**
     * The context must be an Activity, because the cast to Activity throws ClassCastException for
     * any other Context. The Facebook test device hash is registered again each time an adapter is
     * built.
     */
    public WithBannerPagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        activity = (Activity) context;
        this.imageResIds = imageResIds;
        inflater = LayoutInflater.from(context);
        connectionDetector = new ConnectionDetector(context);
        AdSettings.addTestDevice(CommonUtilities.testDeviceHash);
    }
    public static Context getContext(WithBannerPagerAdapter adapter) {
        return adapter.context;
    }
    /**
     * The object is the root view returned by instantiateItem, so it can be cast back and removed
     * from the container.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override public int getCount() {
        return imageResIds.length;
    }
  public Activity activity;
    /**
     * Any exception is printed and not rethrown. The method then returns whatever layout was
     * inflated before the failure.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout=null;
        try {
          imageLayout= inflater.inflate(R.layout.setting_slide1, container, false);
          final  ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
          final RelativeLayout adViewContainer=(RelativeLayout) imageLayout.findViewById(R.id.adViewContainer);

            // Even pages show a native ad when online, odd pages always show the image
            if(position%2!=0){
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(imageResIds[position]);
            }
            else{
                // For example, position 0 while online hides the image and loads an ad into the
                // container. Position 0 while offline shows imageResIds[0] instead.
                if(connectionDetector.isConnected()){
                    imageView.setVisibility(View.GONE);
                    adViewContainer.setVisibility(View.VISIBLE);
                    loadNativeAd(adViewContainer);
                }
                else{
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imageResIds[position]);
                }

            }
            // Index 0 puts the new page at the front of the container's children; the pager
            // positions pages itself, so child order does not decide what is shown.
            container.addView(imageLayout, 0);

            } catch (Exception e) {
           e.printStackTrace();
        }
        return imageLayout;
    }
    /**
     * A new NativeAd is created each time an even page is instantiated, so swiping back to that
     * page starts a fresh load. The listener receives this adapter, the ad and the target
     * container.
     */
    public void loadNativeAd(final RelativeLayout adViewContainer){
        final NativeAd fbAd= new NativeAd(context, CommonUtilities.facebookNativePlacementId);
        fbAd.setAdListener(new NativeAdLoadListener(this,fbAd,adViewContainer));
        fbAd.loadAd();
    }
    /**
     * A view matches when it is the same object returned by instantiateItem.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
