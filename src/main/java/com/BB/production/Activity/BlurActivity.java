/*
 * Lets the user blur or pixelate the bitmap found in EditingActivity.currentBitmap, and on Done
 * hands the edited image back through that same static field. Three editor views share one layout:
 * one that places a Drewerview over a Gaussian-blurred copy, one that places a Drewerview over a
 * downscaled-then-upscaled copy, and a focus editor. In the focus editor, an overlay of a filtered
 * bitmap has a feathered circle or horizontal band cut out of it, so the unfiltered base image
 * shows through. The focus editor's filter choice is kept as one-hot "yes"/"no" strings in
 * SharedPreferences, and onTouch, ImageLoadTask and initRadialPanel read it back. ImageLoadTask
 * computes the filtered bitmaps off the main thread into static fields, and its first completion
 * sets up the radius bar and the thumbnails. onCreate builds every view through initViews, and
 * each onResume resets panel visibility through showPanels.
 */
package com.BB.production.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BB.production.R;
import com.BB.production.View.Drewerview;
import com.BB.production.View.ExifUtils;
import com.BB.production.View.FilterAdjuster;
import com.BB.production.View.RadialBlur;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/**
 * One instance handles three kinds of input. Clicks come from every tab and tool button. Seek-bar
 * changes come from the focus radius bar and the overlay transparency bar. Touches on the overlay
 * image move the centre of the clear region. The other bars and compare buttons use the inner
 * listener classes below.
 */
public class BlurActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {


    /**
     * Set to the unscaled filtered bitmap each time ImageLoadTask finishes or a filter thumbnail
     * is picked.
     */
    public static Bitmap resultBitmap;
    /**
     * Holds the unblurred editingBitmap and is shown only while the blur panel's compare button is
     * pressed.
     */
    public ImageView compareImageView;
    public TextView linearLabel, simpleLabel, radialLabel, pixelLabel;
    public ImageView compareView;
    public ImageView simpleIcon, radialIcon, linearIcon, pixelIcon;

    /**
     * Filled by getScreenDimens from the default display; renderBlurAt sets blurRadius to
     * screenWidth / 10 on every call.
     */
    public static float screenWidth;
    public static float screenHeight;

    public ImageView backButton, doneButton;
    public RelativeLayout containerLayout;
    public LinearLayout simpleButton, linearButton, radialButton, pixelButton;
    /**
     * Right edge, in overlay pixels, of the horizontal band that renderBlurAt draws for the
     * "linear" shape.
     */
    public int screenWidthPixels;
    /**
     * Simple-blur result from ExifUtils.fastBlur; shown in the first thumbnail and by
     * showFilteredBitmap when that tile is picked.
     */
    public static Bitmap simpleBlurBitmap;
    /**
     * Keeps one ImageLoadTask running at a time: it is cleared when a task is started and set back
     * to true at the end of onPostExecute, so touches during a run start no second task.
     */
    public boolean taskIdle = true;
    public static Bitmap lineBlurBitmap;
    /**
     * Gaussian, box and pixelation results from the GPUImage helpers, all built from
     * originalBitmap in doInBackground.
     */
    public static Bitmap glassBlurBitmap, boxBlurBitmap, pixelBlurBitmap;


    /**
     * Parallel arrays: the label at index i belongs to the button at index i, and setSelected
     * relies on this. Index 0 is the line tile, then simple, glass, box and pixel.
     */
    public View[] toolButtons = new View[5];
    public TextView[] toolLabels = new TextView[5];


    public RelativeLayout radialView, blurView, pixelView;
    public FrameLayout listPanel, pixelListPanel;
    public LinearLayout brushSizePanel, blurPanel, radialSeekPanel, pixelateBrushPanel, pixelatePixelPanel;
    public LinearLayout footer, radialFooter, pixelateFooter;
    public ImageView blurResultView;
    public ImageView blurIcon, brushIcon, resetIcon, radialTypeIcon, pixelateIcon, pixelateBrushIcon, pixelateResetIcon;
    public TextView blurLabel, brushLabel, resetLabel, pixelateLabel, pixelateBrushLabel, pixelateResetLabel;
    /**
     * Source for the blur editor: applyBlurStrength filters it, and the compare image shows it
     * unchanged.
     */
    public Bitmap editingBitmap;
    public FrameLayout blurFrame, pixelFrame;
    public Drewerview blurDrewer, pixelateDrewer;
    public SeekBar blurRadiusSeek, brushSizeSeek, radiusSeek, pixelateBrushSeek, pixelateSizeSeek;
    public ImageView mainImageView;
    public ImageView simpleThumbnail,lineThumbnail,glassThumbnail,boxThumbnail,pixelThumbnail;
    public ImageView pixelateOriginalImage, pixelateCompareImage, pixelateCompareView;
    public ImageView radialCompareImage, radialCompareView;
    public SeekBar overlayTransparencySeek;
    /**
     * Filled by computeBlurRadius from baseBitmap; they stay 0 until that method has run with a
     * non-null bitmap.
     */
    public int bitmapWidth = 0, bitmapHeight = 0;
    public RelativeLayout completeImageLayout;
    public ImageView overlayImage;
    /**
     * baseBitmap sets the size the overlay is scaled to and is what mainImageView shows under the
     * overlay. currentBitmap is the filtered bitmap scaled to that size, and renderBlurAt cuts the
     * clear region out of it.
     */
    public Bitmap baseBitmap, currentBitmap, lastBitmap, baseBitmapCopy;
    /**
     * Radius of the clear circle, or the input to the band's half-height. It is replaced on the
     * first task completion by a quarter of the bitmap height.
     */
    public int radius = 250;
    /**
     * First set by computeBlurRadius, then overwritten by renderBlurAt with screenWidth / 10; that
     * last value is the feather width of the cut-out edge.
     */
    public float blurRadius = 60;
    /**
     * Floor added to the transparency bar's progress, so progress 0 still gives overlay alpha 1
     * and the bar's maximum of 254 gives 255.
     */
    public int baseAlpha = 1;
    public int overlayAlpha = 0;
    public LinearLayout blurButton, brushButton, resetButton, pixelBrushButton, pixelateButton, pixelateResetButton;
    /**
     * Replaced by baseAlpha + 1, that is 2, in initRadialPanel before computeBlurRadius reads it.
     */
    public int divisor = 4;
    /**
     * renderBlurAt draws a band only for the exact string "linear"; any other value, including
     * "circle", gives a circle.
     */
    public String shape = "circle";
    /**
     * Centre of the clear region in overlay coordinates. It starts at the bitmap centre and is
     * updated on every touch of the overlay.
     */
    public float touchX = 0, touchY = 0;
    /**
     * firstLoad makes onPostExecute wire up the radius bar and thumbnails once. needsRecompute
     * makes doInBackground build every other filter's bitmap on its first run only.
     */
    public boolean firstLoad = true, needsRecompute = true;
    /**
     * Guide outlines drawn around the clear region. hideAllPanels makes them transparent so the
     * captured image carries no guides.
     */
    public Paint strokePaint, dashPaint;
    /**
     * originalBitmap feeds every filter in ImageLoadTask. pixelateSourceBitmap is the pixelate
     * editor's input, and pixelatedBitmap its blocky result from scalePixelate.
     */
    public Bitmap originalBitmap, pixelateSourceBitmap, pixelatedBitmap;
    /**
     * Grid size used for the first scalePixelate call: the image is shrunk to 50 × 50 pixels
     * before being stretched back.
     */
    public int pixelSize = 50;
    public Boolean touched=false;
    /**
     * Holds the one-hot filter flags under the keys "simple", "line", "glass", "box" and "pixl" in
     * the private "MY_PREFS_NAME" file.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;


    /**
     * Reads the current display size in pixels into the static screenWidth and screenHeight.
     */
    public void getScreenDimens() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        TranslateAnimation anim;
        // Dispatches on the clicked view's id. Only the ids given this activity as click listener
        // in initViews, initBlurPanel, initPixelatePanel and initRadialPanel reach here; any other
        // id does nothing.
        switch (view.getId()) {
            // Main Simple tab: tints all four main tabs black, hides the three editors, highlights
            // this tab and shows the blur editor. The whole container fades in over 500 ms, and
            // setFillAfter keeps it fully opaque afterwards.
            case R.id.iv_Simpleblur:
                tintToolsBlack();
                hideEditors();
                simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));
                blurView.setVisibility(View.VISIBLE);
                AlphaAnimation simpleFadeIn = new AlphaAnimation(0.0f, 1.0f);
                simpleFadeIn.setDuration(500);
                simpleFadeIn.setFillAfter(true);
                containerLayout.startAnimation(simpleFadeIn);
                break;

            // Linear tab: shows the focus editor and switches the cut-out to a band. It re-renders
            // at once so the overlay and the type icon match the new shape before the next touch.
            case R.id.iv_Linraerblur:
                tintToolsBlack();

                hideEditors();
                linearIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                linearLabel.setTextColor(getResources().getColor(R.color.custom_main));
                radialView.setVisibility(View.VISIBLE);
                shape = "linear";
                renderBlurAt(radius, touchX, touchY);
                AlphaAnimation linearFadeIn = new AlphaAnimation(0.0f, 1.0f);
                linearFadeIn.setDuration(500);
                linearFadeIn.setFillAfter(true);
                containerLayout.startAnimation(linearFadeIn);




                break;

            // Radial tab: same as the linear tab, but it sets the circle shape.
            case R.id.iv_Redialblur:
                tintToolsBlack();

                hideEditors();
                radialIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                radialLabel.setTextColor(getResources().getColor(R.color.custom_main));
                radialView.setVisibility(View.VISIBLE);
                shape = "circle";
                renderBlurAt(radius, touchX, touchY);
                AlphaAnimation radialFadeIn = new AlphaAnimation(0.0f, 1.0f);
                radialFadeIn.setDuration(500);
                radialFadeIn.setFillAfter(true);
                containerLayout.startAnimation(radialFadeIn);


                break;

            // Pixel tab: shows the pixelate editor; that editor's bitmap was already built by
            // initPixelatePanel, so nothing is rendered here.
            case R.id.iv_Pixalblur:
                tintToolsBlack();

                hideEditors();
                pixelIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelView.setVisibility(View.VISIBLE);
                AlphaAnimation pixelFadeIn = new AlphaAnimation(0.0f, 1.0f);
                pixelFadeIn.setDuration(500);
                pixelFadeIn.setFillAfter(true);
                containerLayout.startAnimation(pixelFadeIn);
                break;

            case R.id.buttonDone:

                // Hiding panels first also turns the guide paints transparent and re-renders the
                // overlay, so neither the controls nor the guide lines end up in the capture.
                hideAllPanels();
                // The capture covers every visible view in the container, stacked as drawn, so the
                // base image and the masked overlay are flattened into one bitmap. captureView
                // already trims transparent edges. The second trim finds the same bounds, because
                // each edge row and column of the trimmed bitmap holds a non-transparent pixel.
                EditingActivity.currentBitmap = captureView(this.containerLayout);
                EditingActivity.currentBitmap = trimTransparentBounds(EditingActivity.currentBitmap);
                finish();
                break;

            // Leaves without writing back, so EditingActivity.currentBitmap keeps the bitmap this
            // activity was given.
            case R.id.iv_back:
                finish();
                break;

            // Filter tiles: each one marks itself, writes all five flags with only its own set to
            // "yes", and commits synchronously. The commit lets the next onTouch or ImageLoadTask
            // run read the new choice. The precomputed bitmap is then shown under the current
            // clear region.
            case R.id.imag_blur_simple:
                setSelected(R.id.imag_blur_simple);
                prefsEditor.putString("simple", "yes");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");


                prefsEditor.commit();
                showFilteredBitmap(simpleBlurBitmap);
                break;

            case R.id.imag_blur_line:
                setSelected(R.id.imag_blur_line);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "yes");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");

                prefsEditor.commit();
                showFilteredBitmap(lineBlurBitmap);
                break;

            case R.id.imag_blur_glassrine:
                setSelected(R.id.imag_blur_glassrine);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "yes");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");

                prefsEditor.commit();
                showFilteredBitmap(glassBlurBitmap);
                break;

            case R.id.imag_blur_box:
                setSelected(R.id.imag_blur_box);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "yes");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                showFilteredBitmap(boxBlurBitmap);
                break;

            // The "pixl" key is written here, but onTouch and doInBackground never read it; pixel
            // is their fallback branch, taken when none of the other four flags is "yes".
            case R.id.imag_blur_pixl:
                setSelected(R.id.imag_blur_pixl);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "yes");
                prefsEditor.commit();
                showFilteredBitmap(pixelBlurBitmap);
                break;

            // Blur tab of the blur editor: shows the strength slider instead of the brush slider.
            // The list panel slides up from 200 px below over 500 ms on a tinted background.
            case R.id.blur_iiv_Blur:
                tintBlurTabsBlack();

                blurIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.blurLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.brushSizePanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.VISIBLE);
                anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                this.listPanel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                this.listPanel.startAnimation(anim);
                break;

            case R.id.blur_iiv_Reset:
                tintBlurTabsBlack();

                this.resetIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.resetLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                // Clears the tinted background while no sub-panel is open.
                this.listPanel.setBackgroundColor(Color.TRANSPARENT);
                this.brushSizePanel.setVisibility(View.INVISIBLE);
                this.blurPanel.setVisibility(View.GONE);
                // Restores the starting strength. BlurRadiusListener maps progress p to p + 1, so
                // the bar's 14 matches this 15. If the bar was elsewhere, setProgress(14) fires
                // the listener, which applies 15 again.
                applyBlurStrength(15);
                // BrushSizeListener adds 30 to the progress, so 20 restores a point size of 50
                // when the bar actually moves.
                this.brushSizeSeek.setProgress(20);
                this.blurRadiusSeek.setProgress(14);
                this.blurDrewer.reset();
                break;

            // Brush tab: shows the brush-size slider and hides the strength slider, with the same
            // slide-in as the blur tab.
            case R.id.blur_iiv_Brush:
                tintBlurTabsBlack();

                this.brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.brushLabel.setTextColor(getResources().getColor(R.color.custom_main));
                this.brushSizePanel.setVisibility(View.VISIBLE);
                this.blurPanel.setVisibility(View.GONE);
                anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                this.listPanel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                this.listPanel.startAnimation(anim);
                break;


            // Pixelate editor's brush tab: the inactive tabs here are white, not black, and then
            // this one is highlighted.
            case R.id.pixelate_iiv_Brush:
                tintPixelateTabsWhite();

                pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelateBrushLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelateBrushPanel.setVisibility(View.VISIBLE);
                pixelatePixelPanel.setVisibility(View.GONE);
                anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                pixelListPanel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                pixelListPanel.startAnimation(anim);
                break;

            // Pixelate tab: shows the pixel-size slider in place of the brush slider.
            case R.id.pixelate_iiv_Pixelate:
                tintPixelateTabsWhite();
                pixelateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelateLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelateBrushPanel.setVisibility(View.GONE);
                pixelatePixelPanel.setVisibility(View.VISIBLE);
                anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                pixelListPanel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                pixelListPanel.startAnimation(anim);
                break;

            case R.id.pixelate_iiv_Reset:

                tintPixelateTabsWhite();

                pixelateResetIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                pixelateResetLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                pixelListPanel.setBackgroundColor(Color.TRANSPARENT);
                pixelateBrushPanel.setVisibility(View.INVISIBLE);
                pixelatePixelPanel.setVisibility(View.GONE);

                // Rebuilds a 50 × 50 grid and shows it. If the size bar was not already at 20, the
                // next setProgress fires PixelSizeListener, which rescales to |20 − 100| + 20 =
                // 100 and shows that bitmap instead.
                scalePixelate(50);
                pixelateOriginalImage.setImageBitmap(pixelatedBitmap);
                pixelateBrushSeek.setProgress(20);
                pixelateSizeSeek.setProgress(20);

                pixelateDrewer.reset();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById there looks up ids
        // in activity_show.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the focus radius bar and the overlay transparency bar use this activity as their
        // listener; other bars have their own inner listeners.
        switch (seekBar.getId()) {
            case R.id.seekbar:
                // The radius comes straight from the bar; its maximum is half the bitmap height
                // once the first task has finished.
                this.radius = progress;
                renderBlurAt(this.radius, touchX, touchY);
                break;

            case R.id.overlay_transparency:
                // Progress 0–254 becomes alpha 1–255. For example, the starting progress of 170
                // gives 171, the same value initRadialPanel sets directly.
                overlayAlpha = baseAlpha + progress;
                overlayImage.setAlpha(overlayAlpha);
                Log.e("overlay_transparency", radius + "");
                break;

            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after every return to the foreground, so panel visibility and guide colours are
        // reset each time, not only after onCreate.
        showPanels();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to the overlay view, which the layout sizes to the bitmap, so
        // they index bitmap pixels directly.
        touchX = event.getX();
        touchY = event.getY();

        // The default string never equals "yes", so a missing key counts as "not chosen" and
        // control falls through to the next test.
        String simpleFlag = prefs.getString("simple", "No name defined");//"No name defined" is the default value.
        String lineFlag = prefs.getString("line", "No name defined");//"No name defined" is the default value.
        String glassFlag = prefs.getString("glass", "No name defined");//"No name defined" is the default value.

        String boxFlag = prefs.getString("box", "No name defined");//"No name defined" is the default value.


        if (simpleFlag.equals("yes")) {
            renderBlurAt(radius, touchX, touchY);
        } else if (lineFlag.equals("yes")) {
            if (taskIdle) {
                new ImageLoadTask().execute("");
                taskIdle = false;
            }
        } else if (glassFlag.equals("yes")) {
            renderBlurAt(radius, touchX, touchY);
        } else if (boxFlag.equals("yes")) {
            renderBlurAt(radius, touchX, touchY);
        } else {
            renderBlurAt(radius, touchX, touchY);
        }
        // Always returns true, so the overlay keeps receiving the rest of each gesture. Dragging
        // then moves the clear region continuously.
        touched = true;

        return touched;
    }

    /**
     * Gives the tile with the matching id the selected background and accent label, and resets
     * every other tile. An id that matches no tile leaves all five unselected.
     */
    public void setSelected(int id) {
        for (int i = 0; i < toolButtons.length; i++) {
            if (toolButtons[i].getId() == id) {
                toolButtons[i].setBackgroundResource(R.drawable.new_crop_btn);
                toolLabels[i].setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                toolButtons[i].setBackgroundResource(R.drawable.crop_buttons);
                toolLabels[i].setTextColor(getResources().getColor(R.color.white));

            }
        }
    }

    /**
     * Static pass-throughs that the inner listener classes and ImageLoadTask use to reach this
     * activity's fields and methods; each takes the activity explicitly.
     */
    public static Bitmap renderBlur(BlurActivity activity, int radius, float touchX, float touchY) {
        return activity.renderBlurAt(radius, touchX, touchY);
    }

    public static void applyBlurRadius(BlurActivity activity, int progress) {
        activity.applyBlurStrength(progress);
    }

    public static void applyPixelSize(BlurActivity activity, int size) {
        activity.scalePixelate(size);
    }

    public static Bitmap getPixelatedBitmap(BlurActivity activity) {
        return activity.pixelatedBitmap;
    }

    public static ImageView getPixelateOriginalImage(BlurActivity activity) {
        return activity.pixelateOriginalImage;
    }

    public static Drewerview getPixelateDrewer(BlurActivity activity) {
        return activity.pixelateDrewer;
    }

    public static Drewerview getBlurDrewer(BlurActivity activity) {
        return activity.blurDrewer;
    }

    public static SeekBar getBlurRadiusSeek(BlurActivity activity) {
        return activity.blurRadiusSeek;
    }

    public static ImageView getCompareImageView(BlurActivity activity) {
        return activity.compareImageView;
    }

    public static ImageView getPixelateCompareImage(BlurActivity activity) {
        return activity.pixelateCompareImage;
    }

    public static ImageView getRadialCompareImage(BlurActivity activity) {
        return activity.radialCompareImage;
    }

    public static Bitmap getBaseBitmap(BlurActivity activity) {
        return activity.baseBitmap;
    }

    public static SharedPreferences getPrefs(BlurActivity activity) {
        return activity.prefs;
    }

    public static Bitmap getOriginalBitmap(BlurActivity activity) {
        return activity.originalBitmap;
    }

    public static LinearLayout getRadialFooter(BlurActivity activity) {
        return activity.radialFooter;
    }

    public static ImageView getSimpleThumbnail(BlurActivity activity) {
        return activity.simpleThumbnail;
    }
    public static ImageView getLineThumbnail(BlurActivity activity) {
        return activity.lineThumbnail;
    }
    public static ImageView getGlassThumbnail(BlurActivity activity) {
        return activity.glassThumbnail;
    }
    public static ImageView getBoxThumbnail(BlurActivity activity) {
        return activity.boxThumbnail;
    }
    public static ImageView getPixelThumbnail(BlurActivity activity) {
        return activity.pixelThumbnail;
    }


    public static SeekBar getRadiusSeek(BlurActivity activity) {
        return activity.radiusSeek;
    }

    /**
     * These three run a GPUImage filter over originalBitmap on every call and return a new bitmap;
     * they do not return a cached field.
     */
    public static Bitmap getBoxBitmap(BlurActivity activity) {
        return activity.createBoxBitmap();
    }

    public static Bitmap getGlassBitmap(BlurActivity activity) {
        return activity.createGlassBitmap();
    }

    public static Bitmap getPixelBitmap(BlurActivity activity) {
        return activity.createPixelBitmap();
    }

    public static ImageView getOverlayImage(BlurActivity activity) {
        return activity.overlayImage;
    }

    public static ImageView getMainImageView(BlurActivity activity) {
        return activity.mainImageView;
    }

    /**
     * Maps the blur brush bar's progress p to a Drewerview point size of p + 30, so the 0–100 bar
     * covers 30–130 and the default 20 gives 50.
     */
    class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        public BrushSizeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BlurActivity.getBlurDrewer(BlurActivity.this).setPOINTSIZE(progress + 30);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reads the bar's own progress again, not the callback argument, and adds 1. The 0–25 bar
     * therefore gives strengths 1–26, and 0 is never passed to applyBlurStrength.
     */
    class BlurRadiusListener implements SeekBar.OnSeekBarChangeListener {
        public BlurRadiusListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BlurActivity.applyBlurRadius(BlurActivity.this, BlurActivity.getBlurRadiusSeek(BlurActivity.this).getProgress() + 1);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Shows the unblurred compare image while the blur editor's compare button is held.
     */
    @SuppressLint("WrongConstant")
    class CompareTouchListener implements View.OnTouchListener {
        public CompareTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                // The original shows only while the compare button is held. Returning true for DOWN keeps the rest of the gesture
                // coming here.
                case MotionEvent.ACTION_DOWN:
                    BlurActivity.getCompareImageView(BlurActivity.this).setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_UP:
                    BlurActivity.getCompareImageView(BlurActivity.this).setVisibility(View.GONE);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    @SuppressLint("WrongConstant")
    class RadialCompareTouchListener implements View.OnTouchListener {
        public RadialCompareTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    BlurActivity.getRadialCompareImage(BlurActivity.this).setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_UP:
                    BlurActivity.getRadialCompareImage(BlurActivity.this).setVisibility(View.GONE);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Click handler that does nothing; registering it makes the blur result image clickable
     * without any action on click.
     */
    class OriginalClickListener implements View.OnClickListener {
        public OriginalClickListener() {
        }

        @Override
        public void onClick(View view) {
        }
    }

    @SuppressLint("WrongConstant")
    class PixelateCompareTouchListener implements View.OnTouchListener {
        public PixelateCompareTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    BlurActivity.getPixelateCompareImage(BlurActivity.this).setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_UP:
                    BlurActivity.getPixelateCompareImage(BlurActivity.this).setVisibility(View.GONE);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Same p + 30 point-size mapping as the blur brush bar, applied to the pixelate Drewerview.
     */
    class PixelateBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        public PixelateBrushSizeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BlurActivity.getPixelateDrewer(BlurActivity.this).setPOINTSIZE(progress + 30);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class PixelSizeListener implements SeekBar.OnSeekBarChangeListener {
        public PixelSizeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Turns progress p into a grid size of |p − 100| + 20. Progress 0 gives 120 and
            // progress 100 gives 20, so moving right makes fewer, larger blocks; 50 gives 70. The
            // result is never below 20, so scalePixelate never gets a zero size.
            BlurActivity.applyPixelSize(BlurActivity.this, Math.abs(progress - 100) + 20);
            BlurActivity.getPixelateOriginalImage(BlurActivity.this).setImageBitmap(BlurActivity.getPixelatedBitmap(BlurActivity.this));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    /**
     * Builds the filtered bitmaps off the main thread, behind a progress dialog. The selected
     * filter is rebuilt on every run; the other four are built only while needsRecompute is true.
     * All results go into the static fields, and onPostExecute shows the selected one.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap selectedBitmap;
        public ProgressDialog progressDialog;

        public ImageLoadTask() {
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(BlurActivity.this);
            this.progressDialog.setMessage(BlurActivity.this.getResources().getString(R.string.plzwait));
            Log.e("22", "22");
            this.progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            // Runs on a worker thread, yet reads activity fields such as touchX and touchY
            // directly. A touch during the run can move them, but the busy flag stops a second run
            // from starting.
            Log.println(Log.ASSERT, "bitmap", String.valueOf(getBaseBitmap(BlurActivity.this)));
            String simpleFlag = getPrefs(BlurActivity.this).getString("simple", "No name defined");//"No name defined" is the default value.
            String lineFlag = getPrefs(BlurActivity.this).getString("line", "No name defined");//"No name defined" is the default value.
            String glassFlag = getPrefs(BlurActivity.this).getString("glass", "No name defined");//"No name defined" is the default value.
            String boxFlag = getPrefs(BlurActivity.this).getString("box", "No name defined");//"No name defined" is the default value.

            // The simple branch builds the line bitmap from the simple-blur result, while the
            // other branches build it from originalBitmap.
            if (simpleFlag.equals("yes")) {
                Log.println(Log.ASSERT, "nitmap", String.valueOf(getOriginalBitmap(BlurActivity.this)));
                simpleBlurBitmap = ExifUtils.fastBlur(getOriginalBitmap(BlurActivity.this), 1.0f, 60);
                selectedBitmap = simpleBlurBitmap;
                Log.println(Log.ASSERT, "nitmap", String.valueOf(selectedBitmap));
                Log.println(Log.ASSERT, "nitmap", String.valueOf(getOriginalBitmap(BlurActivity.this)));
                if (BlurActivity.this.needsRecompute) {
                    lineBlurBitmap = RadialBlur.blur(simpleBlurBitmap, BlurActivity.this.touchX, BlurActivity.this.touchY, 0.02f);
                    glassBlurBitmap = getGlassBitmap(BlurActivity.this);
                    boxBlurBitmap = getBoxBitmap(BlurActivity.this);
                    pixelBlurBitmap = getPixelBitmap(BlurActivity.this);
                    BlurActivity.this.needsRecompute = false;
                }
            } else if (lineFlag.equals("yes")) {
                // Falls back to the bitmap centre when either coordinate is exactly 0. A 1000 ×
                // 800 bitmap, for example, is blurred around (500, 400).
                if (BlurActivity.this.touchX == 0.0f || BlurActivity.this.touchY == 0.0f) {
                    lineBlurBitmap = RadialBlur.blur(getOriginalBitmap(BlurActivity.this),
                            getOriginalBitmap(BlurActivity.this).getWidth() / 2, getOriginalBitmap(BlurActivity.this).getHeight() / 2, 0.02f);
                } else {
                    lineBlurBitmap = RadialBlur.blur(getOriginalBitmap(BlurActivity.this), BlurActivity.this.touchX, BlurActivity.this.touchY, 0.02f);
                }
                selectedBitmap = lineBlurBitmap;
                if (BlurActivity.this.needsRecompute) {
                    simpleBlurBitmap = ExifUtils.fastBlur(getOriginalBitmap(BlurActivity.this), 1.0f, 60);
                    glassBlurBitmap = getGlassBitmap(BlurActivity.this);
                    boxBlurBitmap = getBoxBitmap(BlurActivity.this);
                    pixelBlurBitmap = getPixelBitmap(BlurActivity.this);
                    BlurActivity.this.needsRecompute = false;
                }
            } else if (glassFlag.equals("yes")) {
                glassBlurBitmap = getGlassBitmap(BlurActivity.this);
                selectedBitmap = glassBlurBitmap;
                if (BlurActivity.this.needsRecompute) {
                    simpleBlurBitmap = ExifUtils.fastBlur(getOriginalBitmap(BlurActivity.this), 1.0f, 60);
                    lineBlurBitmap = RadialBlur.blur(getOriginalBitmap(BlurActivity.this), BlurActivity.this.touchX, BlurActivity.this.touchY, 0.02f);
                    boxBlurBitmap = getBoxBitmap(BlurActivity.this);
                    pixelBlurBitmap = getPixelBitmap(BlurActivity.this);
                    BlurActivity.this.needsRecompute = false;
                }
            } else if (boxFlag.equals("yes")) {
                boxBlurBitmap = getBoxBitmap(BlurActivity.this);
                selectedBitmap = boxBlurBitmap;
                if (BlurActivity.this.needsRecompute) {
                    simpleBlurBitmap = ExifUtils.fastBlur(getOriginalBitmap(BlurActivity.this), 1.0f, 60);
                    lineBlurBitmap = RadialBlur.blur(getOriginalBitmap(BlurActivity.this), BlurActivity.this.touchX, BlurActivity.this.touchY, 0.02f);
                    glassBlurBitmap = getGlassBitmap(BlurActivity.this);
                    pixelBlurBitmap = getPixelBitmap(BlurActivity.this);
                    BlurActivity.this.needsRecompute = false;
                }
            } else {
                pixelBlurBitmap = getPixelBitmap(BlurActivity.this);
                selectedBitmap = pixelBlurBitmap;
                if (BlurActivity.this.needsRecompute) {
                    simpleBlurBitmap = ExifUtils.fastBlur(getOriginalBitmap(BlurActivity.this), 1.0f, 60);
                    lineBlurBitmap = RadialBlur.blur(getOriginalBitmap(BlurActivity.this), BlurActivity.this.touchX, BlurActivity.this.touchY, 0.02f);
                    glassBlurBitmap = getGlassBitmap(BlurActivity.this);
                    boxBlurBitmap = getBoxBitmap(BlurActivity.this);
                    BlurActivity.this.needsRecompute = false;
                }
            }


            return selectedBitmap;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Bitmap bitmap) {
            // Dismissing first keeps the dialog from staying up if the scaling or rendering below
            // throws.
            this.progressDialog.dismiss();
            currentBitmap = bitmap;
            lastBitmap = bitmap;
            BlurActivity.resultBitmap = bitmap;
            // Scales to baseBitmap's size so the overlay lines up pixel for pixel with the base
            // image in mainImageView, whatever size the filter returned.
            currentBitmap = Bitmap.createScaledBitmap(
                    bitmap, getBaseBitmap(BlurActivity.this).getWidth(), getBaseBitmap(BlurActivity.this).getHeight(), false);
            BlurActivity.getOverlayImage(BlurActivity.this).setImageBitmap(currentBitmap);
            if (BlurActivity.this.firstLoad) {
                BlurActivity.getMainImageView(BlurActivity.this).setImageBitmap(getBaseBitmap(BlurActivity.this));
                // maxRadius and orig_h are computed alike, so the bar's maximum is always half the
                // bitmap height and the starting radius a quarter. Height 800 gives max 400 and radius
                // 200. The division is done on integers first, so 801 also gives 400.
                float maxRadius = ((float) (currentBitmap.getHeight() / 2));
                float orig_h = ((float) (currentBitmap.getHeight() / 2));
                if (!(maxRadius > orig_h)) {
                    maxRadius = orig_h;
                }
                // The maximum and starting progress are set before this activity becomes the
                // listener, so setProgress triggers no render here; the explicit renderBlur below
                // draws the first frame.
                BlurActivity.getRadiusSeek(BlurActivity.this).setMax((int) maxRadius);
                BlurActivity.this.radius = (int) (maxRadius / 2.0f);
                BlurActivity.getRadiusSeek(BlurActivity.this).setProgress(radius);
                BlurActivity.getRadiusSeek(BlurActivity.this).setOnSeekBarChangeListener(BlurActivity.this);
                // Centres the clear region on the first load, replacing the centre set in
                // initRadialPanel with one based on the scaled bitmap.
                BlurActivity.this.touchX = currentBitmap.getWidth() / 2;
                BlurActivity.this.touchY = currentBitmap.getHeight() / 2;
                BlurActivity.renderBlur(BlurActivity.this, BlurActivity.this.radius, BlurActivity.this.touchX, BlurActivity.this.touchY);

                // On the first run needsRecompute was still true, so all five static bitmaps have
                // just been filled and every thumbnail gets an image.
                BlurActivity.getSimpleThumbnail(BlurActivity.this).setImageBitmap(simpleBlurBitmap);
                BlurActivity.getLineThumbnail(BlurActivity.this).setImageBitmap(lineBlurBitmap);
                BlurActivity.getGlassThumbnail(BlurActivity.this).setImageBitmap(glassBlurBitmap);
                BlurActivity.getBoxThumbnail(BlurActivity.this).setImageBitmap(boxBlurBitmap);
                BlurActivity.getPixelThumbnail(BlurActivity.this).setImageBitmap(pixelBlurBitmap);

                getRadialFooter(BlurActivity.this).setVisibility(View.VISIBLE);
                BlurActivity.this.firstLoad = false;
            } else {
                // Later runs leave the bar and thumbnails alone and only redraw the clear region
                // over the new bitmap.
                BlurActivity.renderBlur(BlurActivity.this, BlurActivity.this.radius, BlurActivity.this.touchX, BlurActivity.this.touchY);
            }
            // Reopens the busy gate so the next touch on the line filter can start another run.
            BlurActivity.this.taskIdle = true;
        }
    }


    public final void initRadialPanel() {
        // The paints must exist before anything calls renderBlurAt, because it draws the guide
        // outlines with them.
        initPaints();
        radialView = findViewById(R.id.radial_view);
        mainImageView = (ImageView) findViewById(R.id.imageView);

        completeImageLayout = (RelativeLayout) findViewById(R.id.complete_image);
        overlayImage = (ImageView) findViewById(R.id.overlay_image);
        radiusSeek = (SeekBar) findViewById(R.id.seekbar);
        radialFooter=findViewById(R.id.radial_footer);
        radialTypeIcon = findViewById(R.id.radial_img_Radial_Type);
        radialSeekPanel = findViewById(R.id.radial_Seek_Panel);

        simpleThumbnail=findViewById(R.id.img1);
        lineThumbnail=findViewById(R.id.img2);
        glassThumbnail=findViewById(R.id.img3);
        boxThumbnail=findViewById(R.id.img4);
        pixelThumbnail=findViewById(R.id.img5);

         // Tile and label indices are paired as line, simple, glass, box, pixel, even though the
         // label ids are numbered in a different order (txtx2 goes with the line tile at index 0).
         toolButtons[0] = findViewById(R.id.imag_blur_line);
         toolButtons[1] = findViewById(R.id.imag_blur_simple);
         toolButtons[2] = findViewById(R.id.imag_blur_glassrine);
        toolButtons[3] = findViewById(R.id.imag_blur_box);
         toolButtons[4] = findViewById(R.id.imag_blur_pixl);

        toolLabels[0] = findViewById(R.id.txtx2);
         toolLabels[1] = findViewById(R.id.txtx1);
        toolLabels[2] = findViewById(R.id.txtx3);
         toolLabels[3] = findViewById(R.id.txtx4);
         toolLabels[4] = findViewById(R.id.txtx5);


        toolButtons[0].setOnClickListener(this);
        toolButtons[1].setOnClickListener(this);
        toolButtons[2].setOnClickListener(this);
        toolButtons[3].setOnClickListener(this);
        toolButtons[4].setOnClickListener(this);


        getScreenDimens();
        overlayTransparencySeek = (SeekBar) findViewById(R.id.overlay_transparency);
        // The range and starting value are set before the listener is attached below, so no alpha
        // callback fires here; the direct setAlpha(171) matches 1 + 170.
        overlayTransparencySeek.setMax(254);
        overlayTransparencySeek.setProgress(170);



        baseBitmap = EditingActivity.currentBitmap;
        baseBitmapCopy = baseBitmap;
        // With baseAlpha at 1 the divisor becomes 2, so computeBlurRadius returns half the shorter
        // side; for a 1200 × 800 bitmap that is 400. renderBlurAt later replaces the value.
        divisor = baseAlpha + 1;
        blurRadius = computeBlurRadius();
        overlayTransparencySeek.setOnSeekBarChangeListener(this);
        overlayImage.setAlpha(171);
        // Sizes the image area to the bitmap and centres it, so the overlay
        // and the base image share pixel coordinates.
        completeImageLayout.setLayoutParams(new FrameLayout.LayoutParams(baseBitmap.getWidth(), baseBitmap.getHeight(), Gravity.CENTER));



        originalBitmap = EditingActivity.currentBitmap;
        // Until the first touch every filter centres on the bitmap, as the line branch does.
        touchX = originalBitmap.getWidth() / 2;
        touchY = originalBitmap.getHeight() / 2;

        // Editor and reader point at the same private preferences file, so commits through the
        // editor are visible to prefs at once.
        prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);


        String line = prefs.getString("line",null);
        String simple = prefs.getString("simple",null);
        String glass = prefs.getString("glass",null);
        String box = prefs.getString("box",null);
        // On the first run there is no "line" key, so line becomes the default filter and only
        // that key is written. "line" is "no" only after a tile click, which writes all five keys.
        // So simple, glass and box are non-null in the branches that follow.
        if (line==null) {
            setSelected(R.id.imag_blur_line);
            prefsEditor.putString("line", "yes");
            prefsEditor.commit();
        }else if (line.equals("yes")) {
            setSelected(R.id.imag_blur_line);

        }else if (simple.equals("yes")) {

            setSelected(R.id.imag_blur_simple);

        }else if (glass.equals("yes")) {

            setSelected(R.id.imag_blur_glassrine);
        }else if (box.equals("yes")) {

            setSelected(R.id.imag_blur_box);
        }
        else{
            setSelected(R.id.imag_blur_pixl);
        }

        // Starts the first filter build. Its onPostExecute sets currentBitmap, which renderBlurAt
        // needs before it can draw anything.
        if (taskIdle) {
            new ImageLoadTask().execute("");
            taskIdle = false;
        }


        // From here on, touches on the overlay reach onTouch and move the clear region.
        overlayImage.setOnTouchListener(this);
        radialCompareImage = (ImageView) findViewById(R.id.radial_iv_CompareImage);
        radialCompareImage.setImageBitmap(EditingActivity.currentBitmap);
        radialCompareView = (ImageView) findViewById(R.id.radial_iv_Compare);
        radialCompareView.setOnTouchListener(new RadialCompareTouchListener());




    }

    @SuppressLint("WrongConstant")
    public final void showPanels() {
        blurView.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.VISIBLE);
        brushSizePanel.setVisibility(View.INVISIBLE);
        compareView.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        pixelView.setVisibility(View.GONE);
        pixelListPanel.setVisibility(View.VISIBLE);
        pixelateBrushPanel.setVisibility(View.INVISIBLE);
        pixelateCompareView.setVisibility(View.VISIBLE);
        pixelateFooter.setVisibility(View.VISIBLE);
        radialView.setVisibility(View.GONE);
        radialCompareView.setVisibility(View.VISIBLE);
        radialSeekPanel.setVisibility(View.VISIBLE);
        radialFooter.setVisibility(View.VISIBLE);
        // hideAllPanels sets these to transparent instead.
        strokePaint.setColor(Color.WHITE);
        dashPaint.setColor(Color.WHITE);


        tintToolsBlack();

        simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));


    }

    /**
     * The solid stroke is 10 px wide. The dashed stroke is 7 px wide, with 20 px dashes and 25 px
     * gaps starting at phase 0.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        this.strokePaint.setStrokeWidth(10.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
        this.dashPaint = new Paint();
        this.dashPaint.setStrokeWidth(7.0f);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setColor(Color.WHITE);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 25.0f}, 0.0f));
    }

    /**
     * Resets the four main tabs to black; callers then highlight the chosen one.
     */
    public final void tintToolsBlack() {
        simpleIcon.setColorFilter(getResources().getColor(R.color.black));
        radialIcon.setColorFilter(getResources().getColor(R.color.black));
        linearIcon.setColorFilter(getResources().getColor(R.color.black));
        pixelIcon.setColorFilter(getResources().getColor(R.color.black));
        radialLabel.setTextColor(getResources().getColor(R.color.black));
        simpleLabel.setTextColor(getResources().getColor(R.color.black));
        linearLabel.setTextColor(getResources().getColor(R.color.black));
        pixelLabel.setTextColor(getResources().getColor(R.color.black));


    }

    @SuppressLint("WrongConstant")
    public final void hideEditors() {
        radialView.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        pixelView.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public final void hideAllPanels() {
        listPanel.setVisibility(View.GONE);
        listPanel.setBackgroundColor(Color.TRANSPARENT);
        brushSizePanel.setVisibility(View.GONE);
        blurPanel.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        compareView.setVisibility(View.GONE);
        pixelateCompareView.setVisibility(View.GONE);
        pixelListPanel.setVisibility(View.GONE);
        pixelListPanel.setBackgroundColor(Color.TRANSPARENT);
        pixelateBrushPanel.setVisibility(View.GONE);
        pixelatePixelPanel.setVisibility(View.GONE);
        pixelateFooter.setVisibility(View.GONE);
        radialCompareView.setVisibility(View.GONE);
        radialSeekPanel.setVisibility(View.GONE);
        radialFooter.setVisibility(View.GONE);

        strokePaint.setColor(Color.TRANSPARENT);
        dashPaint.setColor(Color.TRANSPARENT);

        renderBlurAt(radius, touchX, touchY);
    }

    /**
     * Builds a fresh GPUImage renderer and Gaussian filter on each call. FilterAdjuster.adjust
     * receives 100, and the filter is applied to originalBitmap. doInBackground calls this on a
     * worker thread.
     */
    public final Bitmap createGlassBitmap() {
        GPUImage renderer = new GPUImage(this);
        GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
        renderer.setFilter(gaussianFilter);
        FilterAdjuster adjuster = new FilterAdjuster(gaussianFilter);
        adjuster.adjust(100);
        renderer.requestRender();
        return renderer.getBitmapWithFilterApplied(originalBitmap);
    }

    /**
     * Same steps as createGlassBitmap, with a box-blur filter and adjust(100).
     */
    public final Bitmap createBoxBitmap() {
        GPUImage renderer = new GPUImage(this);
        GPUImageBoxBlurFilter boxFilter = new GPUImageBoxBlurFilter();
        renderer.setFilter(boxFilter);
        FilterAdjuster adjuster = new FilterAdjuster(boxFilter);
        adjuster.adjust(100);
        renderer.requestRender();
        return renderer.getBitmapWithFilterApplied(originalBitmap);
    }
    /**
     * Same steps again, with a pixelation filter; this one passes 10 to adjust, not 100.
     */
    public final Bitmap createPixelBitmap() {
        GPUImage renderer = new GPUImage(this);
        GPUImagePixelationFilter pixelateFilter = new GPUImagePixelationFilter();
        renderer.setFilter(pixelateFilter);
        FilterAdjuster adjuster = new FilterAdjuster(pixelateFilter);
        adjuster.adjust(10);
        renderer.requestRender();
        return renderer.getBitmapWithFilterApplied(originalBitmap);
    }

    @SuppressLint("LongLogTag")
    public final float computeBlurRadius() {
        // Divides the shorter side by divisor using integer division, before converting to float.
        // A 1001 × 600 bitmap with divisor 2 gives 300; a square bitmap uses its width.
        if (this.baseBitmap != null) {
            this.bitmapWidth = this.baseBitmap.getWidth();
            this.bitmapHeight = this.baseBitmap.getHeight();
            if (this.bitmapWidth > this.bitmapHeight) {
                this.blurRadius = (float) (this.bitmapHeight / this.divisor);
            } else if (this.bitmapHeight > this.bitmapWidth) {
                this.blurRadius = (float) (this.bitmapWidth / this.divisor);
            } else if (this.bitmapHeight == this.bitmapWidth) {
                this.blurRadius = (float) (this.bitmapWidth / this.divisor);
            }
        } else {
            this.blurRadius = (float) (this.bitmapHeight / this.divisor);
            Log.e("complete else  <200 , w=" + this.bitmapWidth, "h=" + this.bitmapHeight);
        }
        return this.blurRadius;
    }

    public final void initBlurPanel() {
        blurView = findViewById(R.id.dslr_View);
        this.editingBitmap = EditingActivity.currentBitmap;
        // The Drewerview is built on the same bitmap that sizes blurFrame, and the frame is
        // centred.
        this.blurDrewer = new Drewerview(this, this.editingBitmap);
        // The frame takes the bitmap's exact size, centred, so the Drewerview added to it covers
        // the image area.
        this.blurFrame = (FrameLayout) findViewById(R.id.blur_fl_Main);
        this.blurFrame.setLayoutParams(new FrameLayout.LayoutParams(this.editingBitmap.getWidth(), this.editingBitmap.getHeight(), Gravity.CENTER));
        this.blurFrame.addView(this.blurDrewer);
        this.blurResultView = (ImageView) findViewById(R.id.blur_iv_Original_Image);
        this.blurResultView.setImageBitmap(this.editingBitmap);
        this.blurResultView.setOnClickListener(new OriginalClickListener());
        this.compareImageView = (ImageView) findViewById(R.id.blur_iv_CompareImage);
        this.compareImageView.setImageBitmap(this.editingBitmap);
        this.compareView = (ImageView) findViewById(R.id.blur_iv_Compare);
        this.compareView.setOnTouchListener(new CompareTouchListener());
        this.listPanel = (FrameLayout) findViewById(R.id.blur_fl_ListPanel);
        this.brushSizePanel = (LinearLayout) findViewById(R.id.blur_ll_Brush_Size_Panel);
        this.blurPanel = (LinearLayout) findViewById(R.id.blur_ll_Blur_Image_Panel);
        this.brushSizeSeek = (SeekBar) findViewById(R.id.blur_seek_Brush_Size);
        // Both bars get their range and value before their listeners are attached, so no callback
        // fires here. The strength is applied explicitly below instead, and 15 matches the bar's
        // 14 + 1.
        this.brushSizeSeek.setMax(100);
        this.brushSizeSeek.setProgress(20);
        this.brushSizeSeek.setOnSeekBarChangeListener(new BrushSizeListener());
        this.blurRadiusSeek = (SeekBar) findViewById(R.id.blur_seek_Blur_Radious);
        this.blurRadiusSeek.setMax(25);
        this.blurRadiusSeek.setProgress(14);
        this.blurRadiusSeek.setOnSeekBarChangeListener(new BlurRadiusListener());
        this.footer = (LinearLayout) findViewById(R.id.blur_ll_Footer);
        this.brushButton = (LinearLayout) findViewById(R.id.blur_iiv_Brush);
        this.brushButton.setOnClickListener(this);
        this.blurButton = (LinearLayout) findViewById(R.id.blur_iiv_Blur);
        this.blurButton.setOnClickListener(this);
        this.resetButton = (LinearLayout) findViewById(R.id.blur_iiv_Reset);
        this.resetButton.setOnClickListener(this);
        this.brushIcon = (ImageView) findViewById(R.id.blur_iv_Brush);
        this.blurIcon = (ImageView) findViewById(R.id.blur_iv_Blur);
        this.resetIcon = (ImageView) findViewById(R.id.blur_iv_Reset);
        this.brushLabel = (TextView) findViewById(R.id.blur_tv_Brush);
        this.blurLabel = (TextView) findViewById(R.id.blur_tv_Blur);
        this.resetLabel = (TextView) findViewById(R.id.blur_tv_Reset);
        // The brush tab starts highlighted, but both slider panels keep their layout visibility
        // until a tab is clicked.
        tintBlurTabsBlack();
        this.brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        this.brushLabel.setTextColor(getResources().getColor(R.color.custom_main));
        applyBlurStrength(15);
    }

    public final void initPixelatePanel() {
        pixelView = findViewById(R.id.pixelate_View);
        this.pixelateSourceBitmap = EditingActivity.currentBitmap;
        // The pixelated bitmap has to exist before the image view below is given it.
        scalePixelate(this.pixelSize);
        this.pixelateDrewer = new Drewerview(this, this.pixelateSourceBitmap);
        this.pixelFrame = (FrameLayout) findViewById(R.id.pixelate_fl_Main);
        this.pixelFrame.setLayoutParams(new FrameLayout.LayoutParams(this.pixelateSourceBitmap.getWidth(), this.pixelateSourceBitmap.getHeight(), Gravity.CENTER));
        this.pixelFrame.addView(this.pixelateDrewer);
        this.pixelateOriginalImage = (ImageView) findViewById(R.id.pixelate_iv_Original_Image);
        this.pixelateOriginalImage.setImageBitmap(this.pixelatedBitmap);
        this.pixelateCompareImage = (ImageView) findViewById(R.id.pixelate_iv_CompareImage);
        this.pixelateCompareImage.setImageBitmap(this.pixelateSourceBitmap);
        this.pixelateCompareView = (ImageView) findViewById(R.id.pixelate_iv_Compare);
        this.pixelateCompareView.setOnTouchListener(new PixelateCompareTouchListener());
        this.pixelListPanel = (FrameLayout) findViewById(R.id.pixelate_fl_ListPanel);
        this.pixelateBrushPanel = (LinearLayout) findViewById(R.id.pixelate_ll_Brush_Size_Panel);
        this.pixelatePixelPanel = (LinearLayout) findViewById(R.id.pixelate_ll_Pixel_Panel);
        this.pixelateBrushSeek = (SeekBar) findViewById(R.id.pixelate_seek_Brush_Size);
        this.pixelateBrushSeek.setMax(100);
        this.pixelateBrushSeek.setProgress(20);
        this.pixelateBrushSeek.setOnSeekBarChangeListener(new PixelateBrushSizeListener());
        // Progress 50 is set before the listener is attached. The starting grid therefore stays at
        // pixelSize 50, not the 70 that the listener's mapping gives for progress 50.
        this.pixelateSizeSeek = (SeekBar) findViewById(R.id.pixelate_seek_Pixel_Size);
        this.pixelateSizeSeek.setMax(100);
        this.pixelateSizeSeek.setProgress(50);
        this.pixelateSizeSeek.setOnSeekBarChangeListener(new PixelSizeListener());
        this.pixelateFooter = (LinearLayout) findViewById(R.id.pixelate_ll_Footer);
        this.pixelBrushButton = (LinearLayout) findViewById(R.id.pixelate_iiv_Brush);
        this.pixelBrushButton.setOnClickListener(this);
        this.pixelateButton = (LinearLayout) findViewById(R.id.pixelate_iiv_Pixelate);
        this.pixelateButton.setOnClickListener(this);
        this.pixelateResetButton = (LinearLayout) findViewById(R.id.pixelate_iiv_Reset);
        this.pixelateResetButton.setOnClickListener(this);
        this.pixelateBrushIcon = (ImageView) findViewById(R.id.pixelate_iv_Brush);
        this.pixelateIcon = (ImageView) findViewById(R.id.pixelate_iv_Pixelate);
        this.pixelateResetIcon = (ImageView) findViewById(R.id.pixelate_iv_Reset);
        this.pixelateBrushLabel = (TextView) findViewById(R.id.pixelate_tv_Brush);
        this.pixelateLabel = (TextView) findViewById(R.id.pixelate_tv_Pixelate);
        this.pixelateResetLabel = (TextView) findViewById(R.id.pixelate_tv_Reset);
        tintPixelateTabsWhite();
        this.pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        this.pixelateBrushLabel.setTextColor(getResources().getColor(R.color.custom_main));
    }

    /**
     * Resets the blur editor's three tabs to black before one is highlighted.
     */
    public final void tintBlurTabsBlack() {
        this.brushIcon.setColorFilter(getResources().getColor(R.color.black));
        this.blurIcon.setColorFilter(getResources().getColor(R.color.black));
        this.resetIcon.setColorFilter(getResources().getColor(R.color.black));
        this.brushLabel.setTextColor(getResources().getColor(R.color.black));
        this.blurLabel.setTextColor(getResources().getColor(R.color.black));
        this.resetLabel.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The pixelate editor's inactive tabs are white, unlike the blur editor's black tabs.
     */
    public final void tintPixelateTabsWhite() {
        this.pixelateResetIcon.setColorFilter(getResources().getColor(R.color.white));
        this.pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.white));
        this.pixelateIcon.setColorFilter(getResources().getColor(R.color.white));
        this.pixelateLabel.setTextColor(getResources().getColor(R.color.white));
        this.pixelateBrushLabel.setTextColor(getResources().getColor(R.color.white));
        this.pixelateResetLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shrinks the source to value × value, ignoring aspect ratio, then stretches it back with
     * filtering off, so each sample becomes a hard-edged block. A 1000 × 500 source at 50 gives
     * blocks of 20 × 10 pixels. A value of 0 would make createScaledBitmap throw.
     */
    public final void scalePixelate(int value) {
        this.pixelatedBitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(this.pixelateSourceBitmap, value, value, false), this.pixelateSourceBitmap.getWidth(), this.pixelateSourceBitmap.getHeight(), false);
    }

    /**
     * Runs the Gaussian filter on the main thread with a new renderer each call, and shows the
     * result in blurResultView; editingBitmap itself stays unfiltered.
     */
    public final void applyBlurStrength(int value) {
        GPUImage renderer = new GPUImage(this);
        GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
        renderer.setFilter(gaussianFilter);
        FilterAdjuster adjuster = new FilterAdjuster(gaussianFilter);
        adjuster.adjust(value);
        renderer.requestRender();
        this.blurResultView.setImageBitmap(renderer.getBitmapWithFilterApplied(this.editingBitmap));
    }

    public final void initViews() {
        // The four main tabs are looked up and tinted first, because all three panel initialisers
        // and later clicks recolour them.
        simpleLabel=findViewById(R.id.ttsimoleblur);
        radialLabel=findViewById(R.id.tt_redailblur);
        linearLabel=findViewById(R.id.tt_linerablur);
        pixelLabel=findViewById(R.id.ttpixalblur);



        simpleIcon = findViewById(R.id.simpleblur);
        radialIcon = findViewById(R.id.redaialblur);
        linearIcon = findViewById(R.id.linrearblur);
        pixelIcon = findViewById(R.id.pixalblur);
        tintToolsBlack();

        simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));
        screenWidthPixels = getResources().getDisplayMetrics().widthPixels;
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);


        simpleButton = findViewById(R.id.iv_Simpleblur);
        simpleButton.setOnClickListener(this);

        linearButton = findViewById(R.id.iv_Linraerblur);
        linearButton.setOnClickListener(this);

        radialButton = findViewById(R.id.iv_Redialblur);
        radialButton.setOnClickListener(this);

        pixelButton = findViewById(R.id.iv_Pixalblur);
        pixelButton.setOnClickListener(this);

        containerLayout = findViewById(R.id.rl_Container);

        // All three panels must be built here. onResume's showPanels, which runs after onCreate,
        // touches fields from each of them, and a missing one would be null there.
        initBlurPanel();
        initPixelatePanel();
        initRadialPanel();


    }

    /**
     * Shows a precomputed filter result. The bitmap is scaled to the base size and then cut at the
     * current touch point and radius. renderBlurAt replaces the overlay image set just before it.
     */
    public final void showFilteredBitmap(Bitmap filteredBitmap) {
        currentBitmap = filteredBitmap;
        lastBitmap = filteredBitmap;
        resultBitmap = filteredBitmap;
        currentBitmap = Bitmap.createScaledBitmap(filteredBitmap, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
        overlayImage.setImageBitmap(currentBitmap);
        renderBlurAt(radius, touchX, touchY);
    }

    /**
     * Finds the smallest rectangle containing every pixel whose alpha is above 0 and returns a
     * copy cropped to it. Each pixel is read through getPixel, so the cost grows with width ×
     * height.
     */
    public Bitmap trimTransparentBounds(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        // The min values start past the bitmap and the max values at −1, so with no qualifying
        // pixel maxX stays below minX and the check below detects that case.
        int maxX = -1;
        int maxY = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // ARGB ints keep alpha in the top byte: 0x80FFFFFF shifted right 24 and masked
                // gives 0x80, which is 128.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) { // pixel is not 100% transparent
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        if ((maxX < minX) || (maxY < minY)) {
            return null; // Bitmap is entirely transparent
        }

        // Create a new cropped Bitmap using the bounds.
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }


    /**
     * Cuts a feathered hole out of currentBitmap and shows the result in overlayImage. A filled
     * shape is drawn with a blur mask, then currentBitmap is drawn with SRC_OUT, which keeps it
     * only where the shape is absent. The base image in mainImageView shows through the hole. It
     * needs currentBitmap to be set, and it returns currentBitmap unchanged, not the drawn result.
     */
    public final Bitmap renderBlurAt(int radius, float x, float y) {
        // Storing the argument makes every caller's radius the new shared radius, so later renders
        // and the bar start from it.
        this.radius = radius;
        // Integer halving comes before the + 30. A radius of 200 gives 130, so the band runs from
        // y − 130 to y + 130.
        float halfBandHeight = (float) (this.radius / 2 + 30);
        // On a 1080-pixel-wide screen this gives a 108-pixel feather around the hole's edge.
        this.blurRadius = this.screenWidth / 10.0f;
        // Creates a new transparent bitmap each call, so the previous frame's hole and guides
        // never carry over.
        Bitmap output = Bitmap.createBitmap(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        if (this.shape.equals("linear")) {
            path.addRect(0.0f, y - halfBandHeight, (float) this.screenWidthPixels, halfBandHeight + y, Path.Direction.CW);
        } else {
            path.addCircle(x, y, (float) this.radius, Path.Direction.CW);
        }
        // Keeps the type icon in step with the drawn shape whichever path changed the shape.
        if (this.shape.equals("linear")) {
            this.radialTypeIcon.setImageResource(R.drawable.blur_linear);
        } else {
            this.radialTypeIcon.setImageResource(R.drawable.blur_radial);
        }
        canvas.drawPath(path, paint);
        // SRC_OUT keeps source pixels only where the destination is empty. The feathered shape
        // already drawn therefore becomes a soft-edged hole in the copied bitmap. The mask filter
        // is removed so the bitmap itself is drawn sharp.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setMaskFilter(null);
        canvas.drawBitmap(this.currentBitmap, 0.0f, 0.0f, paint);
        if (this.shape.equals("linear")) {
            canvas.drawLine(0.0f, (y - halfBandHeight) + 15.0f, (float) this.screenWidthPixels, (y - halfBandHeight) + 15.0f, this.strokePaint);
            canvas.drawLine(0.0f, (halfBandHeight + y) - 15.0f, (float) this.screenWidthPixels, (halfBandHeight + y) - 15.0f, this.strokePaint);
            canvas.drawLine(0.0f, (y - halfBandHeight) - 30.0f, (float) this.screenWidthPixels, (y - halfBandHeight) - 30.0f, this.dashPaint);
            canvas.drawLine(0.0f, (halfBandHeight + y) + 30.0f, (float) this.screenWidthPixels, (halfBandHeight + y) + 30.0f, this.dashPaint);
        } else {
            canvas.drawCircle(x, y, this.radius - 30.0f, this.strokePaint);
            canvas.drawCircle(x, y, this.radius + 30.0f, this.dashPaint);
        }


        this.overlayImage.setImageBitmap(output);
        return this.currentBitmap;
    }

    /**
     * Renders the view and all its children into a bitmap of the view's current size, then trims
     * the transparent border. The view must already be laid out, because a width or height of 0
     * makes createBitmap throw.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return trimTransparentEdges(returnedBitmap);
    }


    /**
     * Same bounding-box scan as trimTransparentBounds. captureView uses this one, and the Done
     * handler then applies the other to its result.
     */
    public Bitmap trimTransparentEdges(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;

        // Iterate over each pixel of the bitmap.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {  // Non-transparent pixel
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        if (maxX < minX || maxY < minY) {
            // The bitmap is entirely transparent.
            return null;
        }

        // Create a new bitmap with the trimmed bounds.
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }



}
