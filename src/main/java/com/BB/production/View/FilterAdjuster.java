/*
 * Holds one GPUImage filter and maps a 0..100 slider value onto that filter's own setting, chosen
 * by the filter's runtime type.
 */
package com.BB.production.View;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/** Sets a filter's strength from a percentage 0..100. */
public class FilterAdjuster {
    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Blurs: radius 0..40 pixels. Pixelate: blocks 1..100 pixels wide. */
    public void adjust(int percent) {
        // Any other filter type is left unchanged. For example, 50 gives a blur size of 20.0 or a
        // pixel width of 50.5, and 100 gives 40.0 or 100.0.
        if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(percent * 0.4f);
        } else if (filter instanceof GPUImageBoxBlurFilter) {
            ((GPUImageBoxBlurFilter) filter).setBlurSize(percent * 0.4f);
        } else if (filter instanceof GPUImagePixelationFilter) {
            ((GPUImagePixelationFilter) filter).setPixel(1 + percent * 0.99f);
        }
    }
}
