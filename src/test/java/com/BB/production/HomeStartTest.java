/*
 * Builds HomeActivity from the launch intent the package manager gives for the app and checks two
 * things on screen: a showing dialog and a banner ViewPager with five pages. It then draws the
 * window's decor view into a bitmap and writes it out as a PNG. The main looper is idled after
 * setup, so posted work such as showing the dialog has run before any check or the drawing.
 */
package com.BB.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.BB.production.bhavik.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does and writes the home screen to target/screenshots/home.png
 * (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {

    @Test
    public void launcherIsHomeAndStartsWithTermsDialogAndFiveBanners() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is the intent a launcher uses, so the assert checks what the manifest marks as the
        // launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog terms = ShadowDialog.getLatestDialog();
        // The latest dialog must exist and be showing; it stands for the terms dialog.
        assertTrue(terms != null && terms.isShowing());
        ViewPager pager = home.findViewById(R.id.banner);
        assertEquals(5, pager.getAdapter().getCount());

        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either size is
        // 0.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path is resolved against the test's working directory, and mkdirs is
        // harmless if the folder already exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
