// Stands in for the box blur filter of an OpenGL ES image-filter library: one box-blur pass on the
// CPU.
package unnamed;

public class BoxBlurFilter extends ImageFilter {
    private float blurSize = 1f;

    /** Blur radius in pixels. */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void filter(int[] px, int w, int h) {
        boxBlur(px, w, h, Math.round(blurSize));
    }
}
