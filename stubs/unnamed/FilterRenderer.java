// Stands in for the renderer of an OpenGL ES image-filter library, which draws a bitmap through
// the chosen filter's shaders. GL does not run here: applyFilter runs the filter on the CPU.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterRenderer {
    private ImageFilter filter;

    public FilterRenderer(Context context) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** The GPU renderer redraws on its GL thread; here applyFilter does all the work. */
    public void requestRender() {
    }

    /** A filtered copy of the bitmap (an unchanged copy when no filter is set). */
    public Bitmap applyFilter(Bitmap bitmap) {
        return filter == null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : filter.apply(bitmap);
    }
}
