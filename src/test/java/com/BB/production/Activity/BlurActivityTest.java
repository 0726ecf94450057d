/*
 * Robolectric tests with native graphics that drive BlurActivity through the shared static
 * EditingActivity.currentBitmap. Each test seeds a picture, builds the activity, waits for its
 * background task, then touches views, clicks buttons and moves seek bars, and checks the bitmaps
 * the views show or draw. The seeded green checkerboard makes any blur measurable, and the red
 * ramp makes pixel block widths countable. The last tests also route a picture through
 * StartActivity's gallery result and check what Done and back leave for the editor.
 */
package com.BB.production.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.BB.production.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    private Bitmap picture;
    private BlurActivity a;

    /** 120 × 90: red rises with x, green is a checkerboard of 10 px squares. */
    @Before
    public void start() throws InterruptedException {
        // Red is 2x, from 0 to 238. Green is 255 where x/10 + y/10 is odd; for example, (15, 5)
        // gives 1 + 0 = 1, so it is green.
        picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++)
            for (int x = 0; x < 120; x++) picture.setPixel(x, y, Color.rgb(x * 2, (x / 10 + y / 10) % 2 * 255, 0));
        // The activity reads this static field, so it must be set before the activity is built.
        EditingActivity.currentBitmap = picture;
        a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        awaitTask();
    }

    private void awaitTask() throws InterruptedException {
        // Polls at most 500 times at 20 ms, about 10 s, idling the main looper so that posted
        // results are delivered; the assert fails if the task never goes idle.
        for (int i = 0; i < 500 && !a.taskIdle; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(a.taskIdle);
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static Bitmap shot(View v) {
        // The render includes everything the view draws, so layers stacked in a frame come out
        // combined.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A horizontal stroke from x = 20 to x = 100 at height y, in the view's coordinates.
     */
    private static void drag(View v, float y) {
        touch(v, MotionEvent.ACTION_DOWN, 20, y);
        touch(v, MotionEvent.ACTION_MOVE, 100, y);
        touch(v, MotionEvent.ACTION_UP, 100, y);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only green is summed, because the checkerboard's sharp edges change under blur. An unchanged
     * copy of the picture scores 0.
     */
    private int diff(Bitmap b) {
        int d = 0;
        for (int y = 0; y < 90; y++)
            for (int x = 0; x < 120; x++) d += Math.abs(Color.green(b.getPixel(x, y)) - Color.green(picture.getPixel(x, y)));
        return d;
    }

    @Test
    public void blurBrushRevealsTheBlurAndTheStrengthBarReblurs() {
        assertEquals(View.VISIBLE, a.blurView.getVisibility());
        assertEquals(View.GONE, a.pixelView.getVisibility());
        assertEquals(View.GONE, a.radialView.getVisibility());
        Bitmap blur15 = shown(a.blurResultView);
        assertTrue(diff(blur15) > 0);
        // Before any stroke, the frame shows only the original picture.
        assertTrue(shot(a.blurFrame).sameAs(picture));
        drag(a.blurDrewer, 45);
        Bitmap painted = shot(a.blurFrame);
        // (60, 45) lies on the stroke and shows the blur, while (60, 2) lies 43 px above the
        // stroke and keeps the original.
        assertEquals(blur15.getPixel(60, 45), painted.getPixel(60, 45));
        assertEquals(picture.getPixel(60, 2), painted.getPixel(60, 2));
        a.blurRadiusSeek.setProgress(25);
        // A larger radius moves green further from the checkerboard, so the difference grows.
        assertTrue(diff(shown(a.blurResultView)) > diff(blur15));

        a.brushSizeSeek.setProgress(70);
        click(R.id.blur_iiv_Reset);
        // Reset puts the brush back to 20 and the strength back to 14, even after the brush was
        // moved to 70.
        assertEquals(20, a.brushSizeSeek.getProgress());
        assertEquals(14, a.blurRadiusSeek.getProgress());
        // The blur rebuilt at the reset strength equals the first one, and the brush marks are
        // gone from the frame.
        assertTrue(shown(a.blurResultView).sameAs(blur15));
        assertTrue(shot(a.blurFrame).sameAs(picture));
    }

    @Test
    public void pixelatePanelPaintsBlocksThatGrowToTheRight() {
        click(R.id.iv_Pixalblur);
        assertEquals(View.VISIBLE, a.pixelView.getVisibility());
        assertEquals(View.GONE, a.blurView.getVisibility());
        Bitmap blocks = shown(a.pixelateOriginalImage);
        drag(a.pixelateDrewer, 45);
        assertEquals(blocks.getPixel(60, 45), shot(a.pixelFrame).getPixel(60, 45));
        assertEquals(picture.getPixel(60, 2), shot(a.pixelFrame).getPixel(60, 2));
        // Width of the leftmost block in row 5 is measured at the largest and then the smallest
        // setting.
        a.pixelateSizeSeek.setProgress(100);
        int wide = run(shown(a.pixelateOriginalImage));
        a.pixelateSizeSeek.setProgress(0);
        assertEquals(6, wide);
        // At 0 the blocks are 1 px wide, because neighbouring red values differ by 2 and so no two
        // pixels match.
        assertEquals(1, run(shown(a.pixelateOriginalImage)));
    }

    private static int run(Bitmap b) {
        int n = 1;
        while (b.getPixel(n, 5) == b.getPixel(0, 5)) n++;
        return n;
    }

    @Test
    public void focusPanelCutsASharpShapeOutOfTheChosenFilter() throws InterruptedException {
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
            assertNotNull(((ImageView) a.findViewById(id)).getDrawable());
        assertEquals(View.VISIBLE, a.radialFooter.getVisibility());
        click(R.id.iv_Redialblur);
        assertEquals(View.VISIBLE, a.radialView.getVisibility());
        assertEquals(View.GONE, a.blurView.getVisibility());

        click(R.id.imag_blur_glassrine);
        Bitmap overlay = shown(a.overlayImage);
        // The glass overlay is nearly clear at the centre and nearly opaque at the corner.
        int centre = Color.alpha(overlay.getPixel(60, 45)), corner = Color.alpha(overlay.getPixel(10, 10));
        assertTrue(centre + " < " + corner, centre < 150 && corner > 200);
        // Where it is opaque, the overlay carries the glass filter's own colour.
        assertEquals(BlurActivity.glassBlurBitmap.getPixel(0, 0), overlay.getPixel(0, 0));

        // A touch moves the clear spot to (10, 10): that corner clears and the old centre fills
        // in.
        touch(a.overlayImage, MotionEvent.ACTION_DOWN, 10, 10);
        overlay = shown(a.overlayImage);
        assertTrue(Color.alpha(overlay.getPixel(10, 10)) < corner);
        assertTrue(Color.alpha(overlay.getPixel(60, 45)) > centre);
        int before = Color.alpha(overlay.getPixel(50, 10));
        a.radiusSeek.setProgress(45);
        // A larger radius makes (50, 10), 40 px from the touched point, more transparent.
        assertTrue(Color.alpha(shown(a.overlayImage).getPixel(50, 10)) < before);
        int band = Color.alpha(shown(a.overlayImage).getPixel(60, 10));
        click(R.id.iv_Linraerblur);
        assertEquals("linear", a.shape);
        // The linear shape leaves (60, 10), level with the touched point, clearer than the round
        // shape did.
        assertTrue(Color.alpha(shown(a.overlayImage).getPixel(60, 10)) < band);

        a.overlayTransparencySeek.setProgress(50);
        // Progress 50 is pinned to an image alpha of 51.
        assertEquals(51, a.overlayImage.getImageAlpha());

        click(R.id.imag_blur_line);
        Bitmap old = BlurActivity.lineBlurBitmap;
        assertTrue(old.getPixel(30, 30) != picture.getPixel(30, 30));
        // A touch on the line filter starts a background task that replaces the bitmap with one
        // that is sharp at (30, 30).
        touch(a.overlayImage, MotionEvent.ACTION_DOWN, 30, 30);
        awaitTask();
        assertNotSame(old, BlurActivity.lineBlurBitmap);
        assertEquals(picture.getPixel(30, 30), BlurActivity.lineBlurBitmap.getPixel(30, 30));
    }

    @Test
    public void doneHandsTheTrimmedPictureToTheEditor() {
        // The editor is built first so that resuming it later picks up the new shared bitmap.
        ActivityController<EditingActivity> editor = Robolectric.buildActivity(EditingActivity.class).setup();
        drag(a.blurDrewer, 45);
        Bitmap blur = shown(a.blurResultView);
        click(R.id.buttonDone);
        Bitmap out = EditingActivity.currentBitmap;
        assertTrue(a.isFinishing());
        assertEquals(120, out.getWidth());
        assertEquals(90, out.getHeight());
        // The stroked centre carries the blur and the untouched top edge carries the original.
        assertEquals(blur.getPixel(60, 45), out.getPixel(60, 45));
        assertEquals(picture.getPixel(60, 2), out.getPixel(60, 2));
        editor.pause().resume();
        // After resuming, the editor shows exactly the object that Done stored.
        assertSame(out, shown(editor.get().imageView));
    }

    @Test
    public void portraitGalleryPictureKeepsAllItsRowsThroughDone() throws InterruptedException {
        Bitmap tall = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888);
        // A 900 × 1200 portrait with a 60 px blue band on top and a 60 px green band at the
        // bottom, so any lost rows show as a missing colour in the first or last row.
        tall.eraseColor(Color.RED);
        Paint band = new Paint();
        band.setColor(Color.BLUE);
        new Canvas(tall).drawRect(0, 0, 900, 60, band);
        band.setColor(Color.GREEN);
        new Canvas(tall).drawRect(0, 1140, 900, 1200, band);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        tall.compress(Bitmap.CompressFormat.PNG, 100, png);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // The shadow resolver serves the PNG bytes for this URI.
        shadowOf(start.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        start.findViewById(R.id.start_Gallery).performClick();
        // The gallery result is fed back, and the test then reads the decoded picture from the
        // shared field.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap picked = EditingActivity.currentBitmap;

        a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        awaitTask();
        drag(a.blurDrewer, picked.getHeight() / 2f);
        click(R.id.buttonDone);
        Bitmap out = EditingActivity.currentBitmap;
        assertEquals(picked.getWidth(), out.getWidth());
        assertEquals(picked.getHeight(), out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 2, 0));
        // Done keeps the full size and both bands.
        assertEquals(Color.GREEN, out.getPixel(out.getWidth() / 2, out.getHeight() - 1));
    }

    @Test
    public void backLeavesThePictureUnchanged() {
        drag(a.blurDrewer, 45);
        click(R.id.iv_back);
        assertTrue(a.isFinishing());
        // Back leaves the very same bitmap object in the shared field.
        assertSame(picture, EditingActivity.currentBitmap);
    }
}
