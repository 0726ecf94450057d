package com.BB.production.TextMatiral;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.BB.production.Activity.EditingActivity;
import com.BB.production.Activity.TextActivity;
import com.BB.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 60));
        EditingActivity.currentBitmap = photo;
        TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.getWindow().getDecorView(), "t_main");
        a.findViewById(R.id.ll_Add_Text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.textDialog.getWindow().getDecorView(), "t_dialog");
        a.textInput.setText("Hello World");
        a.textDialog.findViewById(R.id.iv_done).performClick();
        a.textDialog.findViewById(R.id.iv_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.fontGrid.performItemClick(null, 31, 31);
        a.textDialog.findViewById(R.id.iv_gradiont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        a.randomGradientButton.performClick();
        a.textDialog.findViewById(R.id.iv_textblur).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.textDialog.getWindow().getDecorView(), "t_dialog2");
        a.textDialog.findViewById(R.id.iv_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.textDialog.getWindow().getDecorView(), "t_fonts");
        a.textDialog.findViewById(R.id.iv_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "t_color");
        ShadowDialog.getLatestDialog().dismiss();
        a.textDialog.findViewById(R.id.final_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.getWindow().getDecorView(), "t_sticker");
    }
}
