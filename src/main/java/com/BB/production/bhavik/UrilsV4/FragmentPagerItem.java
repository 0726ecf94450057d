/*
 * Concrete PagerItem with no members of its own; it only fixes the element type used by
 * FragmentPagerItems.
 */
package com.BB.production.bhavik.UrilsV4;

public class FragmentPagerItem extends PagerItem {
}
