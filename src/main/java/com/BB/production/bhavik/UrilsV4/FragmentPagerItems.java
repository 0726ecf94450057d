/*
 * List of FragmentPagerItem entries that is bound to a Context; its nested Creator class has no
 * members.
 */
package com.BB.production.bhavik.UrilsV4;

import android.content.Context;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {
    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static class Creator {
    }
}
