// Stands in for GPUImage's Gaussian blur filter: on the CPU, three box-blur passes, which come
// close to a Gaussian.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float blurSize = 1f;

    /** Blur radius in pixels. */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void filter(int[] px, int w, int h) {
        int r = Math.round(blurSize);
        for (int i = 0; i < 3; i++) boxBlur(px, w, h, r);
    }
}
