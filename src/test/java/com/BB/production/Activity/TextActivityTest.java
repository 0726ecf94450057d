/*
 * Robolectric tests for TextActivity over a 200x150 blue photo. The add-text dialog needs some
 * text and then shows it on the static TextActivity.displayText preview. Every tool in the dialog
 * refuses with a snackbar while there is no text, and otherwise changes the preview's size,
 * colour, typeface, shader or mask filter. Final done turns the text into a StickerImageView in
 * stickerContainer that can be moved and selected by touch. Next flattens stickers into
 * EditingActivity.currentBitmap; Back leaves that bitmap alone. The mic button asks a speech app
 * for text and falls back to a toast. Helpers click a button and then idle the main looper, so
 * posted UI work has run before each check.
 */
package com.BB.production.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Shader;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BB.production.R;
import com.BB.production.TextMatiral.FontFace;
import com.BB.production.TextMatiral.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
    private Bitmap photo;
    private TextActivity activity;

    @Before
    public void setUp() {
        // The photo is solid blue, so any white pixel found after Next can only come from a
        // sticker.
        photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        EditingActivity.currentBitmap = photo;
        // visible() attaches the window, so views are laid out and touch dispatch reaches them.
        activity = Robolectric.buildActivity(TextActivity.class).setup().visible().get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as dialog shows, posts and snackbar
        // display.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Buttons are looked up in the activity first and then in the text dialog, where the tool
     * buttons live; an id found in neither fails with a NullPointerException.
     */
    private void click(int id) {
        View view = activity.findViewById(id);
        (view != null ? view : activity.textDialog.findViewById(id)).performClick();
        idle();
    }

    /**
     * Leaves the text dialog open with the text applied, so tests can use its tools next.
     */
    private void openWithText(String text) {
        click(R.id.ll_Add_Text);
        activity.textInput.setText(text);
        click(R.id.iv_done);
    }

    /**
     * True only when a snackbar text view exists under root and its message starts with "Text Is
     * Not Found".
     */
    private static boolean snackbarShown(View root) {
        TextView bar = root.findViewById(R.id.snackbar_text);
        return bar != null && bar.getText().toString().startsWith("Text Is Not Found");
    }

    @Test
    public void addTextDialogNeedsTextThenShowsItOnPreview() {
        click(R.id.ll_Add_Text);
        assertTrue(activity.textDialog.isShowing());
        // Done with an empty field must set an error on the input, keep the dialog open and leave
        // the preview empty.
        click(R.id.iv_done);
        assertEquals("Please Enter Text", activity.textInput.getError().toString());
        assertTrue(activity.textDialog.isShowing());
        assertEquals("", TextActivity.displayText.getText().toString());

        activity.textInput.setText("Hello");
        click(R.id.iv_done);
        assertEquals("Hello", TextActivity.displayText.getText().toString());
        // After valid text the text card is hidden and the input is cleared for the next entry.
        assertEquals(View.GONE, activity.textCard.getVisibility());
        assertEquals("", activity.textInput.getText().toString());
    }

    @Test
    public void everyToolRefusesWithSnackbarWhileThereIsNoText() {
        // final_done is included, so even making a sticker is refused while there is no text.
        int[] tools = {R.id.iv_size, R.id.iv_color, R.id.iv_style, R.id.iv_gradiont, R.id.iv_textblur, R.id.final_done};
        for (int tool : tools) {
            click(R.id.ll_Add_Text);
            // The dialog is captured per round, because each loop opens a new dialog and dismisses
            // it at the end.
            Dialog dialog = activity.textDialog;
            click(tool);
            assertTrue("snackbar for " + tool, snackbarShown(dialog.getWindow().getDecorView()));
            // The latest dialog still being the text dialog shows the tool opened no dialog of its
            // own.
            assertSame(dialog, ShadowDialog.getLatestDialog());
            assertTrue(dialog.isShowing());
            assertEquals(View.GONE, activity.sizeSeekLayout.getVisibility());
            assertEquals(View.GONE, activity.fontGrid.getVisibility());
            assertEquals(View.GONE, activity.gradientLayout.getVisibility());
            assertEquals(View.GONE, activity.blurLayout.getVisibility());
            dialog.dismiss();
        }
    }

    @Test
    public void sizeColorStyleGradientAndEffectsChangeThePreview() {
        openWithText("Hi");
        TextView preview = TextActivity.displayText;

        click(R.id.iv_size);
        assertEquals(View.VISIBLE, activity.sizeSeekLayout.getVisibility());
        float before = preview.getTextSize();
        // Progress 60 must give a larger text size than the preview had before.
        activity.sizeSeekBar.setProgress(60);
        assertTrue(preview.getTextSize() > before);

        click(R.id.iv_color);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour picker is walked by child position, so any change to its layout breaks these
        // casts.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ViewGroup fullShades = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        fullShades.getChildAt(0).performClick(); // hue 0: red
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picked colour is both kept in colorValue and applied to the preview text.
        assertEquals(Color.RED, activity.colorValue);
        assertEquals(Color.RED, preview.getCurrentTextColor());

        click(R.id.iv_style);
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        // The font grid offers 32 entries, and grid position 5 is expected to give FontFace.font6.
        assertEquals(32, activity.fontGrid.getAdapter().getCount());
        activity.fontGrid.performItemClick(null, 5, 5);
        // assertSame needs font6 to return the same Typeface object that was applied to the
        // preview.
        assertSame(FontFace.font6(activity), preview.getTypeface());
        assertEquals(View.GONE, activity.fontGrid.getVisibility());

        // The gradient tool first shows a hint dialog, which its positive button closes.
        click(R.id.iv_gradiont);
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(hint.isShowing());
        // Each press must install a new Shader object on the preview paint while the text stays
        // "Hi".
        activity.randomGradientButton.performClick();
        Shader first = preview.getPaint().getShader();
        activity.randomGradientButton.performClick();
        assertNotNull(first);
        assertNotSame(first, preview.getPaint().getShader());
        assertEquals("Hi", preview.getText().toString());

        // Emboss and the blur options share the paint's one mask filter slot: outer blur replaces
        // the emboss filter, and none clears the slot to null.
        activity.effectGroup.check(R.id.rb_emboss);
        assertTrue(preview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        click(R.id.iv_textblur);
        assertEquals(View.VISIBLE, activity.blurLayout.getVisibility());
        activity.blurGroup.check(R.id.rb_outer);
        assertTrue(preview.getPaint().getMaskFilter() instanceof BlurMaskFilter);
        activity.blurGroup.check(R.id.rb_none);
        assertNull(preview.getPaint().getMaskFilter());
    }

    /**
     * Sends a one-pointer event at view-local (x, y) with zero times, then recycles it.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The new sticker is taken at the old child count, so it is expected to be appended last.
     */
    private StickerImageView addSticker(String text) {
        int before = activity.stickerContainer.getChildCount();
        openWithText(text);
        Dialog dialog = activity.textDialog;
        click(R.id.final_done);
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, activity.stickerContainer.getChildCount());
        return (StickerImageView) activity.stickerContainer.getChildAt(before);
    }

    @Test
    public void finalDoneMakesStickerWhoseControlsHideOnPhotoTouchAndShowOnTap() {
        StickerImageView sticker = addSticker("Sticker");
        idle();
        assertNotNull(TextActivity.stickerBitmap);
        // Child 1 of a sticker is its delete control, used below to tell whether the sticker's
        // controls are showing.
        View delete = sticker.getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Tapping the photo hides the controls; a down and up with no move on the sticker shows
        // them again.
        click(R.id.text_iv_Original_Image);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        touch(sticker, MotionEvent.ACTION_DOWN, 30, 30);
        touch(sticker, MotionEvent.ACTION_UP, 30, 30);
        assertEquals(View.VISIBLE, delete.getVisibility());

        touch(sticker, MotionEvent.ACTION_DOWN, 30, 30);
        // A press hides the controls at once, before any move.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 50);
        touch(sticker, MotionEvent.ACTION_UP, 80, 50);
        // Dragging from (30, 30) to (80, 50) moves the sticker by the same difference: 50 across
        // and 20 down.
        assertEquals(50f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);

        // With two stickers, selecting the older one must show its controls and hide the newest's,
        // so only one set shows at a time.
        View newestDelete = addSticker("Newest").getChildAt(1);
        click(R.id.text_iv_Original_Image);
        touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
        touch(sticker, MotionEvent.ACTION_UP, 60, 60);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.INVISIBLE, newestDelete.getVisibility());
    }

    @Test
    public void nextFlattensStickersIntoTheEditorPictureAndBackLeavesIt() {
        addSticker("Next");
        idle();
        click(R.id.text_Next);
        Bitmap result = EditingActivity.currentBitmap;
        // Next must store a new bitmap and finish the activity.
        assertNotSame(photo, result);
        assertTrue(activity.isFinishing());
        boolean hasText = false;
        for (int x = 0; x < result.getWidth() && !hasText; x++) {
            for (int y = 0; y < result.getHeight() && !hasText; y++) {
                // The scan stops at the first pure white pixel.
                hasText = result.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(hasText);

        // A second activity starts on the untouched photo, to check that Back keeps the same
        // object.
        EditingActivity.currentBitmap = photo;
        TextActivity other = Robolectric.buildActivity(TextActivity.class).setup().get();
        other.findViewById(R.id.text_Back).performClick();
        assertSame(photo, EditingActivity.currentBitmap);
        assertTrue(other.isFinishing());
    }

    @Test
    public void micPutsFirstPhraseInFieldOrToastsWithoutSpeechApp() {
        click(R.id.ll_Add_Text);
        click(R.id.iv_Mic);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The mic starts the platform speech recognizer action for a result.
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", request.getAction());
        ArrayList<String> phrases = new ArrayList<>();
        phrases.add("hello world");
        phrases.add("yellow world");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", phrases));
        // When several phrases come back, only the first goes into the text field.
        assertEquals("hello world", activity.textInput.getText().toString());

        // With activity checking on, starting an intent no installed activity handles throws
        // ActivityNotFoundException, standing for a device without a speech app; the activity must
        // answer with the speech_not_supported toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.iv_Mic);
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
