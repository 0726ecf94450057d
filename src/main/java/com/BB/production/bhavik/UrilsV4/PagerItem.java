/*
 * Base type for pager entries, holding a public title and width that the getters return unchanged.
 */
package com.BB.production.bhavik.UrilsV4;

public abstract class PagerItem {
    public CharSequence title;
    public float width;

    public CharSequence getTitle() {
        return this.title;
    }

    public float getWidth() {
        return this.width;
    }


}
