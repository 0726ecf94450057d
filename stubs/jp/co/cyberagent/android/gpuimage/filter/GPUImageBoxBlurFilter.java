// Stands in for GPUImage's box blur filter: one box-blur pass on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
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
