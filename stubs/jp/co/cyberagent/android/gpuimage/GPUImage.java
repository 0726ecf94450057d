// Stands in for GPUImage (jp.co.cyberagent.android:gpuimage 2.1.0, served), which draws a bitmap
// through the chosen filter's OpenGL ES shaders. GL does not run under Robolectric, so the library
// cannot run here: getBitmapWithFilterApplied runs the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The GPU renderer redraws on its GL thread; here getBitmapWithFilterApplied does all the work. */
    public void requestRender() {
    }

    /** A filtered copy of the bitmap (an unchanged copy when no filter is set). */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter == null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : filter.apply(bitmap);
    }
}
