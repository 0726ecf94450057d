package com.BB.production.View;

import android.graphics.Bitmap;

public class RadialBlur {
    private static final int SAMPLES = 10;

    /**
     * A zoom blur around (cx, cy): each pixel becomes the mean of SAMPLES points on the line from
     * it toward the centre, spaced amount × its distance apart, so the centre stays sharp and the
     * blur grows with the distance.
     */
    public static Bitmap blur(Bitmap src, float cx, float cy, float amount) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (cx - x) * amount, dy = (cy - y) * amount;
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    int sx = Math.min(Math.max(Math.round(x + dx * i), 0), w - 1);
                    int sy = Math.min(Math.max(Math.round(y + dy * i), 0), h - 1);
                    int c = in[sy * w + sx];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                }
                out[y * w + x] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16 | (g / SAMPLES) << 8 | (b / SAMPLES);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
