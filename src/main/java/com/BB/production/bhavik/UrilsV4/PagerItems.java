/*
 * ArrayList of pager items that also keeps the Context given at construction, which getContext
 * returns. All list behavior comes from ArrayList unchanged.
 */
package com.BB.production.bhavik.UrilsV4;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItems<T extends PagerItem> extends ArrayList<T> {
    public final Context context;

    public PagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

}
