package com.BB.production.View;

import android.graphics.Bitmap;

public class ExifUtils {

    /**
     * A blurred copy: the picture scaled by scale, then blurred with a triangle kernel of the given
     * radius (two box passes of half the radius, as a stack blur does).
     */
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, false);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 2);
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) boxLine(pix, y * w, 1, w, r);
            for (int x = 0; x < w; x++) boxLine(pix, x, w, h, r);
        }
        return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Mean over a sliding window of 2r+1 pixels along one row or column; edges repeat. */
    private static void boxLine(int[] pix, int start, int step, int n, int r) {
        int[] out = new int[n];
        int[] sum = new int[4];
        for (int i = -r; i <= r; i++) add(sum, pix[start + Math.min(Math.max(i, 0), n - 1) * step], 1);
        int size = 2 * r + 1;
        for (int i = 0; i < n; i++) {
            out[i] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | (sum[3] / size);
            add(sum, pix[start + Math.max(i - r, 0) * step], -1);
            add(sum, pix[start + Math.min(i + r + 1, n - 1) * step], 1);
        }
        for (int i = 0; i < n; i++) pix[start + i * step] = out[i];
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 255);
        sum[2] += sign * ((c >> 8) & 255);
        sum[3] += sign * (c & 255);
    }
}
