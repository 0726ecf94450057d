/*
 * Robolectric tests for the path of a picture through the app. StartActivity asks for an image
 * with GET_CONTENT, decodes the result and scales it to screen width. It then starts
 * EditingActivity, or stays put when the pick is cancelled. EditingActivity shows the static
 * EditingActivity.currentBitmap, shows it again when it comes back after being stopped, opens the
 * Adjust, Blur and Text tools, and saves files into EditingActivity.savedFolder. MyCreation lists
 * those files newest first, or shows an empty view when there are none. The static bitmap is the
 * shared state, so tests set or clear it before building an activity.
 */
package com.BB.production.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.BB.production.Activity.EditActivity.AdjustActivity;
import com.BB.production.Cameradata.CameraActivity;
import com.BB.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Makes a w x h ARGB_8888 bitmap filled with one colour, used both as editor input and as
     * encoded gallery content.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Reads the bitmap currently drawn by the editor's main ImageView; it assumes that view holds
     * a BitmapDrawable.
     */
    private static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.editing_iv_Image)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryPickDecodesToScreenAndOpensEditor() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.start_Gallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery button must ask for any image type through ACTION_GET_CONTENT.
        assertEquals("image/*", pick.getType());

        // A 640x480 red PNG is served from the content URI, then returned as the picker's OK
        // result.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(640, 480, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(start.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(EditingActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        Bitmap b = EditingActivity.currentBitmap;
        int sw = start.getResources().getDisplayMetrics().widthPixels;
        // 640x480 is a 4:3 picture, so filling width sw gives height sw * 3 / 4; for sw = 320 that
        // is 240.
        assertEquals(sw, b.getWidth()); // a landscape picture fills the width
        assertEquals(sw * 3 / 4, b.getHeight());
        // The centre pixel shows the decoded content really reached the editor, not just a bitmap
        // of the right size.
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void cancelledPickStaysAndCameraOpensCamera() {
        // Cleared so that the null check after the cancel shows the cancelled pick stored nothing.
        EditingActivity.currentBitmap = null;
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.start_Gallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        // A cancelled result carries no data Intent; StartActivity must start nothing and must not
        // finish.
        shadowOf(start).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(EditingActivity.currentBitmap);
        assertFalse(start.isFinishing());

        start.findViewById(R.id.start_Camera).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorShowsPictureAgainOnResumeAndOpensTools() {
        Bitmap first = solid(40, 30, Color.GRAY);
        EditingActivity.currentBitmap = first;
        // A controller is kept so the test can drive the editor through stop and restart.
        ActivityController<EditingActivity> c = Robolectric.buildActivity(EditingActivity.class).setup();
        EditingActivity editor = c.get();
        assertSame(first, shown(editor));

        Bitmap written = solid(40, 30, Color.BLUE);
        // Between stop and restart another screen may have written a new picture; replacing the
        // static here stands for that.
        c.pause().stop();
        EditingActivity.currentBitmap = written;
        c.restart().start().resume();
        // The editor must show the new object after restart, start and resume, not the one it
        // loaded at create.
        assertSame(written, shown(editor));

        // Buttons and the activities they open are in matching order.
        int[] ids = {R.id.editing_Adjust, R.id.editing_Blur, R.id.editing_Text};
        Class<?>[] tools = {AdjustActivity.class, BlurActivity.class, TextActivity.class};
        for (int i = 0; i < ids.length; i++) {
            editor.findViewById(ids[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void saveWritesJpegAndMyCreationListsNewestFirst() throws Exception {
        EditingActivity.currentBitmap = solid(40, 30, Color.GREEN);
        EditingActivity editor = Robolectric.setupActivity(EditingActivity.class);
        // Two saves in a row must give two separate files, so each save needs its own name.
        editor.findViewById(R.id.editing_Save).performClick();
        editor.findViewById(R.id.editing_Save).performClick();
        File[] saved = EditingActivity.savedFolder(editor).listFiles();
        assertEquals(2, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
        // Decoding the first file back must give the original 40x30 size.
        Bitmap back = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());

        // listFiles makes no promise about order, so explicit modification times fix which file is
        // newer: saved[1].
        saved[0].setLastModified(1_000_000L);
        saved[1].setLastModified(2_000_000L);
        MyCreation creation = Robolectric.setupActivity(MyCreation.class);
        GridView grid = creation.findViewById(R.id.creation_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first means the file with the later time, saved[1], is item 0.
        assertEquals(saved[1], grid.getAdapter().getItem(0));
        assertEquals(saved[0], grid.getAdapter().getItem(1));
        assertEquals(View.GONE, creation.findViewById(R.id.creation_empty).getVisibility());
        // Thumbnails may be filled by posted work, so the looper is idled before the first grid
        // cell is checked for a drawable.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
    }

    @Test
    public void myCreationWithEmptyFolderShowsEmptyScreen() {
        // Nothing is saved in this test, so the grid gets no items and the empty view must be
        // visible.
        MyCreation creation = Robolectric.setupActivity(MyCreation.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridView) creation.findViewById(R.id.creation_grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, creation.findViewById(R.id.creation_empty).getVisibility());
    }
}
