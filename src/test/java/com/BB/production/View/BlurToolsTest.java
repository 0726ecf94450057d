/*
 * Checks the image-softening tools on small synthetic bitmaps with Robolectric's native graphics.
 * A whole-image blur and a centre-weighted radial blur are judged by pixel values at chosen spots.
 * A filter adjuster is judged by how wide a black-to-white edge grows, or how big pixel blocks
 * get. An eraser view is driven with touch events and drawn into a bitmap to see what was cleared
 * and what reset brings back.
 */
package com.BB.production.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurToolsTest {

    /** Black left half, white right half (or vertical stripes 3 px wide). */
    private static Bitmap picture(int w, int h, boolean stripes) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                b.setPixel(x, y, (stripes ? (x / 3) % 2 == 0 : x < w / 2) ? Color.BLACK : Color.WHITE);
        return b;
    }

    private static int red(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y));
    }

    @Test
    public void fastBlurSoftensASharpEdge() {
        // The two pixels either side of the edge at 29/30 must turn grey. Pixels x 2 and x 57,
        // about 27 px from the edge, must stay pure, which bounds how far the blur reaches. A 0.5
        // scale halves the output width to 30.
        Bitmap out = ExifUtils.fastBlur(picture(60, 10, false), 1.0f, 10);
        assertEquals(60, out.getWidth());
        int left = red(out, 29, 5), right = red(out, 30, 5);
        assertTrue(left > 40 && left < 215 && right > 40 && right < 215);
        assertEquals(0, red(out, 2, 5));
        assertEquals(255, red(out, 57, 5));
        assertEquals(30, ExifUtils.fastBlur(picture(60, 10, false), 0.5f, 10).getWidth());
    }

    @Test
    public void radialBlurKeepsTheCentreSharpAndBlursTheEdges() {
        Bitmap src = picture(101, 101, true);
        Bitmap out = RadialBlur.blur(src, 50, 50, 0.02f);
        // Source pixels 50 and 51 fall in stripes 16 (black) and 17 (white), so any shift at the
        // centre would change them. Pixel x 0, 50 px out, must come out grey.
        assertEquals(src.getPixel(50, 50), out.getPixel(50, 50));
        assertEquals(src.getPixel(51, 50), out.getPixel(51, 50));
        int edge = red(out, 0, 50);
        assertTrue("edge " + edge, edge > 40 && edge < 215);
    }

    /**
     * Renders a 200x10 half-black, half-white picture through the filter at the given percent. It
     * counts pixels in row 5 whose red lies strictly between 5 and 250, which is the width of the
     * grey band around the edge.
     */
    private static int spread(GPUImageFilter filter, int percent) {
        GPUImage renderer = new GPUImage(RuntimeEnvironment.getApplication());
        renderer.setFilter(filter);
        new FilterAdjuster(filter).adjust(percent);
        renderer.requestRender();
        Bitmap out = renderer.getBitmapWithFilterApplied(picture(200, 10, false));
        int n = 0;
        for (int x = 0; x < 200; x++) if (red(out, x, 5) > 5 && red(out, x, 5) < 250) n++;
        return n;
    }

    @Test
    public void adjustMapsPercentToBlurStrength() {
        // For each blur kind, 15 percent must already soften the edge (weak > 0), and 100 percent
        // must widen the band further.
        int weak = spread(new GPUImageGaussianBlurFilter(), 15), strong = spread(new GPUImageGaussianBlurFilter(), 100);
        assertTrue(weak + " < " + strong, weak > 0 && strong > weak);
        weak = spread(new GPUImageBoxBlurFilter(), 15);
        strong = spread(new GPUImageBoxBlurFilter(), 100);
        assertTrue(weak + " < " + strong, weak > 0 && strong > weak);
    }

    @Test
    public void pixelateAtTenGivesFlatBlocks() {
        Bitmap src = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 100; x++) src.setPixel(x, y, Color.rgb(x * 2, y * 2, 0));
        GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
        new FilterAdjuster(filter).adjust(10);
        Bitmap out = filter.apply(src);
        // At 10 percent, the first 10x10 block is one colour and the pixels at (10,0) and (0,10)
        // start new blocks, so blocks are 10 px wide.
        for (int y = 0; y < 10; y++)
            for (int x = 0; x < 10; x++) assertEquals(out.getPixel(0, 0), out.getPixel(x, y));
        assertTrue(out.getPixel(0, 0) != out.getPixel(10, 0) && out.getPixel(0, 0) != out.getPixel(0, 10));
    }

    private static void touch(Drewerview v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Draws the view into a fresh 60x60 bitmap, the same size it is laid out at.
     */
    private static Bitmap shot(Drewerview v) {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void drewerviewErasesAlongTheDragAndResetRestores() {
        Bitmap src = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Drewerview v = new Drewerview(RuntimeEnvironment.getApplication(), src);
        // The view is attached to no window, so it is laid out at 60x60 by hand.
        v.layout(0, 0, 60, 60);
        v.setPOINTSIZE(20);
        // This is a horizontal drag along y 30 from x 10 to x 50 with brush size 20. Point (30,30)
        // on the path and point (10,36), 6 px off it, turn transparent. Points (30,5) and (30,50),
        // 25 and 20 px off, keep the red.
        touch(v, MotionEvent.ACTION_DOWN, 10, 30);
        touch(v, MotionEvent.ACTION_MOVE, 50, 30);
        touch(v, MotionEvent.ACTION_UP, 50, 30);
        Bitmap s = shot(v);
        assertEquals(0, Color.alpha(s.getPixel(30, 30)));
        assertEquals(0, Color.alpha(s.getPixel(10, 36)));
        assertEquals(Color.RED, s.getPixel(30, 5));
        assertEquals(Color.RED, s.getPixel(30, 50));
        // After reset the view shows red again. The source bitmap stays red throughout, so erasing
        // never wrote into it.
        v.reset();
        assertEquals(Color.RED, shot(v).getPixel(30, 30));
        assertEquals(Color.RED, src.getPixel(30, 30));
    }
}
