// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a plain view that holds the
// place of a banner in a layout; it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
