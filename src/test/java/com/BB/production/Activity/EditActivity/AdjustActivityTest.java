/*
 * Robolectric tests for AdjustActivity, run on a 20x10 picture whose left half is grey and right
 * half red, placed in the static EditingActivity.currentBitmap before each activity is built. Each
 * test moves one seek bar or presses one button, then reads colour from the bitmap behind the
 * preview ImageView on row 5: column 5 lies in the grey half and column 15 in the red half. The
 * Next tests then read EditingActivity.currentBitmap again to see what the activity handed back.
 * The Back test checks which activity was started next.
 */
package com.BB.production.Activity.EditActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.BB.production.Activity.EditingActivity;
import com.BB.production.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustActivityTest {
    /**
     * GREY has 128 in each channel; RED has 200 red and no green or blue, so the two halves can be
     * told apart by channel.
     */
    private static final int GREY = Color.rgb(128, 128, 128), RED = Color.rgb(200, 0, 0);
    /**
     * Kept so the compare test can check that the very same bitmap object, not a copy, is shown
     * while compare is held.
     */
    private Bitmap original;
    private AdjustActivity adjust;

    /**
     * The static bitmap must be set before setupActivity, because the activity starts from
     * whatever EditingActivity.currentBitmap holds at that moment.
     */
    @Before
    public void start() {
        // Left half grey, right half red.
        original = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        original.eraseColor(GREY);
        // Columns 10 to 19 on all 10 rows become red; columns 0 to 9 keep the grey fill.
        for (int x = 10; x < 20; x++) for (int y = 0; y < 10; y++) original.setPixel(x, y, RED);
        EditingActivity.currentBitmap = original;
        adjust = Robolectric.setupActivity(AdjustActivity.class);
        // Runs work posted to the main looper during setup, so the preview is in place before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns {red, green, blue} of the preview pixel at (x, 5); x = 5 samples grey and x = 15
     * samples red.
     */
    private int[] preview(int x) {
        int c = ((BitmapDrawable) adjust.previewImage.getDrawable()).getBitmap().getPixel(x, 5);
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }

    @Test
    public void eachTabOpensItsOwnPanel() {
        // Tabs and panels are listed in matching order, so tab i belongs to panel i.
        int[] tabs = {R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp,
                R.id.lll_Glow, R.id.lll_Lightness, R.id.lll_Vibrance, R.id.lll_RGB};
        View[] panels = {adjust.huePanel, adjust.satPanel, adjust.brightPanel, adjust.contrastPanel,
                adjust.tempPanel, adjust.glowPanel, adjust.lightnessPanel, adjust.vibrancePanel, adjust.rgbPanel};
        for (int i = 0; i < tabs.length; i++) {
            adjust.findViewById(tabs[i]).performClick();
            for (int j = 0; j < panels.length; j++) {
                // After every click exactly one panel is VISIBLE and the other eight are GONE, so
                // opening one tab must hide the panel left by the one before.
                assertEquals("tab " + i + " panel " + j, i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void brightnessUpLightensGrey() {
        adjust.brightBar.setProgress(130);
        int[] grey = preview(5);
        // Grey starts at 128, so all three channels rising past 170 shows the whole pixel was
        // lightened, not a single channel.
        assertTrue(grey[0] > 170 && grey[1] > 170 && grey[2] > 170);
    }

    @Test
    public void lightnessAboveMiddleBrightensBelowDarkensAndNextHandsItBack() {
        // SeekBar only reports a change when the value actually moves, so going to 199 first makes
        // 200 a real change even if it is the bar's starting value.
        adjust.lightnessBar.setProgress(199);
        adjust.lightnessBar.setProgress(200);
        int mid = preview(5)[0];
        assertEquals(128, mid, 4); // only glow's default 250/255 scale
        adjust.lightnessBar.setProgress(0);
        // Progress 0 must pull the grey red channel more than 100 below its middle-setting value.
        assertTrue(preview(5)[0] < mid - 100);
        adjust.lightnessBar.setProgress(400);
        int light = preview(5)[0];
        assertTrue(light > mid + 100);
        adjust.findViewById(R.id.adjust_Next).performClick();
        // Next must store a picture whose pixel (5, 5) matches the last preview exactly.
        assertEquals(light, Color.red(EditingActivity.currentBitmap.getPixel(5, 5)));
    }

    @Test
    public void rgbRedToZeroRemovesRed() {
        adjust.redBar.setProgress(0);
        assertEquals(0, preview(15)[0]);
        assertEquals(0, preview(5)[0]);
        // Only the red channel is cleared; grey's green stays near its starting value, above 100.
        assertTrue(preview(5)[1] > 100);
    }

    @Test
    public void rgbRedAboveMiddleStrengthensRedOnly() {
        adjust.redBar.setProgress(512);
        int[] grey = preview(5);
        assertTrue(grey[0] > 240);
        // 125 rather than 128 fits the 250/255 scale noted above: 128 * 250 / 255 is about 125.5,
        // so green and blue stay untouched while red rises.
        assertEquals(125, grey[1], 4);
        assertEquals(125, grey[2], 4);
    }

    @Test
    public void vibranceZeroKeepsColoursAndTopKeepsGreyGrey() {
        adjust.vibranceBar.setProgress(0);
        // The same scale gives 200 * 250 / 255, about 196, for the red half's red channel at
        // vibrance 0.
        assertEquals(195, preview(15)[0], 6);
        adjust.vibranceBar.setProgress(10);
        int[] grey = preview(5), red = preview(15);
        // At the top setting grey must stay neutral, with neighbouring channels no more than 2
        // apart.
        assertTrue(Math.abs(grey[0] - grey[1]) <= 2 && Math.abs(grey[1] - grey[2]) <= 2);
        assertTrue(red[0] > 190 && red[0] < 256 && red[1] < 10);
    }

    @Test
    public void hueMoveKeepsGreyGreyAndTurnsRed() {
        adjust.hueBar.setProgress(225 + 90);
        int[] grey = preview(5), red = preview(15);
        assertTrue(Math.abs(grey[0] - grey[1]) <= 2 && Math.abs(grey[1] - grey[2]) <= 2);
        // The hue change must keep grey's brightness near 128, within 6.
        assertTrue(Math.abs(grey[0] - 128) <= 6);
        // Red must lose most of its red channel and gain green more than 30 above it.
        assertTrue(red[0] < 40 && red[1] > red[0] + 30);
    }

    @Test
    public void compareShowsOriginalWhileHeld() {
        // Brightness is changed first, so the preview differs from the original while compare is
        // held.
        adjust.brightBar.setProgress(130);
        long t = SystemClock.uptimeMillis();
        // A press with ACTION_DOWN shows the compare image, and the matching ACTION_UP hides it
        // again.
        adjust.compareButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, adjust.compareImage.getVisibility());
        assertSame(original, ((BitmapDrawable) adjust.compareImage.getDrawable()).getBitmap());
        adjust.compareButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, adjust.compareImage.getVisibility());
    }

    @Test
    public void temperatureWarmsAndNextHandsBackThenBackReopensEditor() {
        // Progress 100 is expected to warm the picture; the check below wants grey's red more than
        // 50 above its blue.
        adjust.tempBar.setProgress(100);
        adjust.findViewById(R.id.adjust_Next).performClick();
        Bitmap back = EditingActivity.currentBitmap;
        // Next replaces the static bitmap with a new object of the same 20-pixel width.
        assertNotSame(original, back);
        assertEquals(20, back.getWidth());
        int c = back.getPixel(5, 5);
        assertTrue(Color.red(c) > Color.blue(c) + 50);

        adjust.findViewById(R.id.adjust_Back).performClick();
        // Back is checked only through the next started activity, which must be EditingActivity.
        assertEquals(EditingActivity.class.getName(),
                shadowOf(adjust).getNextStartedActivity().getComponent().getClassName());
    }
}
