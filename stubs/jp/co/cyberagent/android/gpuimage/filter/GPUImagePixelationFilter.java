// Stands in for GPUImage's pixelation filter: on the CPU, every square block of the picture takes
// its mean colour.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel = 1f;

    /** Block side in pixels. */
    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    @Override
    protected void filter(int[] px, int w, int h) {
        int s = Math.max(1, (int) pixel);
        for (int by = 0; by < h; by += s) {
            for (int bx = 0; bx < w; bx += s) {
                int ey = Math.min(by + s, h), ex = Math.min(bx + s, w), n = (ey - by) * (ex - bx);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                    }
                }
                // The block takes the mean of its pixels here, while the library's shader copies
                // the one texel at the block's corner, so block colours can differ.
                int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) px[y * w + x] = mean;
                }
            }
        }
    }
}
