package com.BB.production.View;

import unnamed.BoxBlurFilter;
import unnamed.GaussianBlurFilter;
import unnamed.ImageFilter;
import unnamed.PixelateFilter;

/** Sets a filter's strength from a percentage 0..100. */
public class FilterAdjuster {
    private final ImageFilter filter;

    public FilterAdjuster(ImageFilter filter) {
        this.filter = filter;
    }

    /** Blurs: radius 0..40 pixels. Pixelate: blocks 1..100 pixels wide. */
    public void adjust(int percent) {
        if (filter instanceof GaussianBlurFilter) {
            ((GaussianBlurFilter) filter).setBlurSize(percent * 0.4f);
        } else if (filter instanceof BoxBlurFilter) {
            ((BoxBlurFilter) filter).setBlurSize(percent * 0.4f);
        } else if (filter instanceof PixelateFilter) {
            ((PixelateFilter) filter).setPixel(1 + percent * 0.99f);
        }
    }
}
