/*
 * Exercises three text-decoration helpers under Robolectric with native graphics. A sticker view
 * has a handle child that resizes and turns it when dragged, and a delete child that removes it. A
 * font holder hands out thirty-two distinct typefaces and caches them. A gradient source builds
 * each gradient kind without a context.
 */
package com.BB.production.TextMatiral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.IdentityHashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerAndFontsTest {

    /**
     * Sends one synthetic event with both timestamps zero. The event is recycled once dispatched
     * because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void handleScalesAndTurnsStickerAndDeleteRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        StickerImageView sticker = new StickerImageView(activity, null);
        sticker.setImageBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        parent.addView(sticker);
        // Runs pending main-thread work so the sticker is laid out and its width and height are
        // real before the centre is computed.
        shadowOf(Looper.getMainLooper()).idle();

        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // The centre is taken in screen coordinates, the same frame the handle's touch points are
        // given in.
        float cx = at[0] + sticker.getWidth() / 2f;
        float cy = at[1] + sticker.getHeight() / 2f;
        View handle = sticker.getChildAt(2);
        // The drag goes from 50 px right of the centre to 100 px below it. The distance doubles
        // from 50 to 100, which gives scale 2. The direction turns from 0° to 90°, clockwise
        // because screen y points down.
        touch(handle, MotionEvent.ACTION_DOWN, cx + 50, cy);
        touch(handle, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);

        // Child 1 acts as the delete control: clicking it detaches the sticker from its parent,
        // leaving zero children.
        sticker.getChildAt(1).performClick();
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void fontFaceGivesThirtyTwoTypefacesLoadedOnce() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).get();
        // Keys are compared by identity, not equals, so thirty-two entries prove thirty-two
        // separate Typeface objects.
        IdentityHashMap<Typeface, Boolean> seen = new IdentityHashMap<>();
        for (int i = 1; i <= 32; i++) {
            seen.put((Typeface) FontFace.class.getMethod("font" + i, Context.class).invoke(null, context), true);
        }
        assertEquals(32, seen.size());
        // Getting the same instance on a repeat call shows each face is loaded once and then
        // reused.
        assertSame(FontFace.font7(context), FontFace.font7(context));
    }

    @Test
    public void gradientsNeedNoContextAndSurviveAnUnlaidText() {
        // A null context and a zero-sized point still yield each of the three gradient kinds.
        GradientManager manager = new GradientManager(null, new Point(0, 0));
        assertTrue(manager.getRandomLinearGradient() instanceof LinearGradient);
        assertTrue(manager.getRandomRadialGradient() instanceof RadialGradient);
        assertTrue(manager.getRandomSweepGradient() instanceof SweepGradient);
    }
}
