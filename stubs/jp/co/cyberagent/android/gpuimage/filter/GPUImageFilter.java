// Stands in for GPUImage's base filter type (GPU shaders over a texture). GL does not run here, so each filter does the same work on the CPU over the pixels.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public abstract class GPUImageFilter {

    /** Returns a filtered copy of the source; the source is left as it was. */
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        filter(px, w, h);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    protected abstract void filter(int[] px, int w, int h);

    /** One box-blur pass of radius r, across then down, with the edge pixels repeated. */
    protected static void boxBlur(int[] px, int w, int h, int r) {
        if (r < 1) return;
        int[] tmp = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) line(px, y * w, 1, w, r, tmp);
        for (int x = 0; x < w; x++) line(px, x, w, h, r, tmp);
    }

    private static void line(int[] px, int start, int step, int n, int r, int[] tmp) {
        int size = 2 * r + 1;
        long a = 0, red = 0, g = 0, b = 0;
        for (int i = -r; i <= r; i++) {
            int c = px[start + clamp(i, n) * step];
            a += c >>> 24; red += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
        }
        for (int i = 0; i < n; i++) {
            tmp[i] = (int) (a / size) << 24 | (int) (red / size) << 16 | (int) (g / size) << 8 | (int) (b / size);
            int out = px[start + clamp(i - r, n) * step], in = px[start + clamp(i + r + 1, n) * step];
            a += (in >>> 24) - (out >>> 24);
            red += ((in >> 16) & 255) - ((out >> 16) & 255);
            g += ((in >> 8) & 255) - ((out >> 8) & 255);
            b += (in & 255) - (out & 255);
        }
        for (int i = 0; i < n; i++) px[start + i * step] = tmp[i];
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
