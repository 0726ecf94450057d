/*
 * Runs the bitmap handed over in EditingActivity.currentBitmap through a chain of colour-matrix
 * stages and shows the result in previewImage. A change on the hue, saturation, vibrance,
 * brightness, contrast, glow, lightness or any RGB bar calls applyAdjustments. That method reruns
 * every stage in a fixed order: hue, saturation and vibrance into hueSatBitmap, then brightness
 * and contrast into brightBitmap, then glow into glowBitmap, then RGB scale and lightness offset
 * into lightBitmap. Each stage reads the bitmap field the previous one wrote. Temperature is kept
 * apart: its bar only sets a colour filter on previewImage, taken from a 37-entry table. Tabs
 * switch which bar panel is visible, a compare button shows the unadjusted image while held, and
 * Next captures the drawn frame back into EditingActivity.currentBitmap.
 */
package com.BB.production.Activity.EditActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BB.production.Activity.EditingActivity;
import com.BB.production.MyConstant;
import com.BB.production.R;
import com.BB.production.View.Glob;
import com.BB.production.View.Model;

/**
 * Acts as its own click listener: onClick dispatches on the view id for the back and next buttons
 * and for the nine tab layouts.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * sourceBitmap is the input of the first stage, and every later stage bitmap gets its size and
     * config from it through hueSatBitmap; no stage draws into it.
     */
    public Bitmap originalBitmap,sourceBitmap;
    public ImageView backButton,nextButton;
    public FrameLayout mainFrame;
    public ImageView previewImage;
    public ImageView compareImage;
    public ImageView compareButton;
    public LinearLayout satLayout,brLayout,contrastLayout,tempLayout,glowLayout,lightnessLayout,vibranceLayout,rgbLayout;
    public FrameLayout listPanel;
    public SeekBar hueBar,vibranceBar;
    public LinearLayout huePanel,satPanel,brightPanel,contrastPanel,tempPanel,glowPanel,lightnessPanel,vibrancePanel,rgbPanel;
    public HorizontalScrollView footerScroll;
    public TextView hueText,satText,brText,contrastText,tempText,glowText,lightnessText,vibranceText,rgbText;
    public ImageView satIcon,brightIcon,contrastIcon,tempIcon,glowIcon,lightnessIcon,vibranceIcon,rgbIcon;
    public SeekBar satBar,brightBar,contrastBar,tempBar,glowBar,lightnessBar;
    public SeekBar redBar,blueBar,greenBar;
    /**
     * Last values read from the RGB bars, refreshed by applyLightness on each pass; 255 means a
     * channel scale of 1.
     */
    public int redValue,blueValue, greenValue;
    /**
     * Index into Glob.temperatureColors set by applyTemperature, always 0..36.
     */
    public int tempIndex;
    /**
     * The matrices last built by the saturation, brightness and temperature steps; each apply call
     * replaces its own field with a new matrix rather than editing the old one.
     */
    public ColorMatrix satMatrix;
    public ColorMatrix brightMatrix;
    public ColorMatrix tempMatrix;
    /**
     * Hides all nine bar panels; each tab case in onClick calls this before making its own panel
     * visible, so after a tab click only that panel shows.
     */
    @SuppressLint("WrongConstant")
    public final void hidePanels() {

        huePanel.setVisibility(LinearLayout.GONE);
        satPanel.setVisibility(LinearLayout.GONE);
        brightPanel.setVisibility(LinearLayout.GONE);
        contrastPanel.setVisibility(LinearLayout.GONE);
        tempPanel.setVisibility(LinearLayout.GONE);
        glowPanel.setVisibility(LinearLayout.GONE);
        lightnessPanel.setVisibility(LinearLayout.GONE);
        vibrancePanel.setVisibility(LinearLayout.GONE);
        rgbPanel.setVisibility(LinearLayout.GONE);
    }

    /**
     * Bar runs 0..130 and starts at 65, the value at which applyBrightness adds nothing; the
     * listener is attached after setProgress, so setting this default does not start a render.
     */
    public final void initBrightPanel() {
        brightPanel = findViewById(R.id.ll_Bright_Panel);
        brightBar = findViewById(R.id.brightbar);
        brightBar.setMax(130);
        brightBar.setProgress(65);
        brightBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }

    public final void applyBrightness() {
        // The brightness bar's 0..130 becomes an offset of -65..65 added to each colour channel,
        // and the contrast bar's 0..100 becomes a multiplier of 1..2. With brightness 80 and
        // contrast 50, a red of 100 becomes 100 * 1.5 + 15 = 165.
        float brightness = brightBar.getProgress() - 65f;
        float contrast = 1f + (contrastBar.getProgress() / 100f);
        // Glob keeps the raw progress values, not the derived offset and scale.
        Glob.brightnessProgress = brightBar.getProgress();
        Glob.contrastProgress = contrastBar.getProgress();
        // Row-major 4x5 matrix: entries 0, 6 and 12 scale R, G and B by contrast, entries 4, 9 and
        // 14 add the offset, and entry 18 keeps alpha as it is.
        float[] matrixValues = new float[20];
        matrixValues[0] = contrast;
        matrixValues[1] = 0f;
        matrixValues[2] = 0f;
        matrixValues[3] = 0f;
        matrixValues[4] = brightness;
        matrixValues[5] = 0f;
        matrixValues[6] = contrast;
        matrixValues[7] = 0f;
        matrixValues[8] = 0f;
        matrixValues[9] = brightness;
        matrixValues[10] = 0f;
        matrixValues[11] = 0f;
        matrixValues[12] = contrast;
        matrixValues[13] = 0f;
        matrixValues[14] = brightness;
        matrixValues[15] = 0f;
        matrixValues[16] = 0f;
        matrixValues[17] = 0f;
        matrixValues[18] = 1f;
        matrixValues[19] = 0f;
        brightMatrix = new ColorMatrix(matrixValues);
        // Reads hueSatBitmap, so applyHueSaturation must have run first in the same pass; the
        // colour filter takes effect while drawing into result.
        Bitmap result = Bitmap.createBitmap(
                hueSatBitmap.getWidth(),
                hueSatBitmap.getHeight(),
                hueSatBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(brightMatrix));
        canvas.drawBitmap(hueSatBitmap, 0, 0, paint);
        // The second draw goes through an identity matrix, so brightBitmap ends up with result's
        // pixels unchanged, in a new bitmap that applyGlow reads next.
        brightBitmap = Bitmap.createBitmap(
                hueSatBitmap.getWidth(),
                hueSatBitmap.getHeight(),
                hueSatBitmap.getConfig());

        Canvas canvas1 = new Canvas(brightBitmap);
        ColorMatrix identityMatrix = new ColorMatrix();
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
        canvas1.drawBitmap(result, 0, 0, paint1);
    }

    /**
     * Turns every tab icon and label black so the caller can tint only the selected one. Hue has a
     * label but no icon field, so only its text is reset.
     */
    public final void resetTabColors() {
        rgbIcon.setColorFilter(getResources().getColor(R.color.black));
        satIcon.setColorFilter(getResources().getColor(R.color.black));
        brightIcon.setColorFilter(getResources().getColor(R.color.black));
        contrastIcon.setColorFilter(getResources().getColor(R.color.black));
        tempIcon.setColorFilter(getResources().getColor(R.color.black));
        glowIcon.setColorFilter(getResources().getColor(R.color.black));
        vibranceIcon.setColorFilter(getResources().getColor(R.color.black));
        lightnessIcon.setColorFilter(getResources().getColor(R.color.black));
        hueText.setTextColor(getResources().getColor(R.color.black));
        rgbText.setTextColor(getResources().getColor(R.color.black));
        satText.setTextColor(getResources().getColor(R.color.black));
        brText.setTextColor(getResources().getColor(R.color.black));
        contrastText.setTextColor(getResources().getColor(R.color.black));
        tempText.setTextColor(getResources().getColor(R.color.black));
        glowText.setTextColor(getResources().getColor(R.color.black));
        lightnessText.setTextColor(getResources().getColor(R.color.black));
        vibranceText.setTextColor(getResources().getColor(R.color.black));
    }

    public final void applyHueSaturation() {
        // The bar's 0..450 becomes -225..225 degrees. applyHue clamps this to plus or minus 180,
        // so the last 45 steps at each end of the bar change nothing; progress 315 gives a
        // 90-degree shift.
        int hueVal = hueBar.getProgress() - 225;
        // The vibrance bar's 0..10 goes straight to applySaturation as a percent; 0 leaves the
        // colours as they are.
        int vibranceVal = vibranceBar.getProgress();
        satMatrix = new ColorMatrix();
        int progress = satBar.getProgress();
        // Maps the 0..475 bar to (p + 18) / 256: 0 gives about 0.07, close to grey; the default
        // 237 gives 255/256, about 0.996; 475 gives about 1.93. The hue rotation and then the
        // vibrance matrix are chained after this one.
        satMatrix.setSaturation((progress + 18) / 256.0f);
        applyHue(satMatrix, hueVal);
        applySaturation(satMatrix, vibranceVal);
        // First stage: reads sourceBitmap and ends in hueSatBitmap, with the same size and config
        // as the source.
        Bitmap result = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(satMatrix));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // Copies result through an identity filter, as the later stages also do, so hueSatBitmap
        // is a new bitmap on every call.
        hueSatBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig());

        Canvas canvas1 = new Canvas(hueSatBitmap);
        ColorMatrix identityMatrix = new ColorMatrix();
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
        canvas1.drawBitmap(result, 0, 0, paint1);
    }

    /**
     * Bar runs 0..100 and starts at 0, which applyBrightness turns into a contrast multiplier of
     * 1, so the default leaves channels unscaled.
     */
    public final void initContrast() {
        contrastPanel = findViewById(R.id.ll_Contrast_Panel);
        contrastBar = findViewById(R.id.contbar);
        contrastBar.setMax(100);
        contrastBar.setProgress(0);
        contrastBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }

    /**
     * Bar runs 0..50 and starts at 0; applyGlow adds 250 to it before dividing by 255.
     */
    public final void initGlow() {
        glowPanel = findViewById(R.id.ll_Glow_Panel);
        glowBar = findViewById(R.id.glowbar);
        glowBar.setMax(50);
        glowBar.setProgress(0);
        glowBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }

    public final void applyGlow() {
        // glow runs 250..300, so R, G and B are each scaled by 250/255, about 0.98, at the default
        // and by up to 300/255, about 1.18, at the top; alpha stays at 1. Unlike the other bars,
        // this default is not the identity.
        final int glow = glowBar.getProgress() + 250;
        ColorMatrix glowMatrix = new ColorMatrix();
        float[] array = new float[]{
                glow / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, glow / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, glow / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        glowMatrix.set(array);

        // Reads brightBitmap from applyBrightness and leaves its output in glowBitmap for
        // applyLightness.
        Bitmap result = Bitmap.createBitmap(
                brightBitmap.getWidth(),
                brightBitmap.getHeight(),
                brightBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(glowMatrix));
        canvas.drawBitmap(brightBitmap, 0, 0, paint);
        glowBitmap = Bitmap.createBitmap(
                brightBitmap.getWidth(),
                brightBitmap.getHeight(),
                brightBitmap.getConfig());

        Canvas canvas1 = new Canvas(glowBitmap);
        ColorMatrix identityMatrix = new ColorMatrix();
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
        canvas1.drawBitmap(result, 0, 0, paint1);
    }

    /**
     * 225 is the midpoint of 0..450, which applyHueSaturation turns into no hue shift.
     */
    public final void initHue() {
        huePanel = findViewById(R.id.ll_Hue_Panel);
        hueBar = findViewById(R.id.huebar);
        hueBar.setMax(450);
        hueBar.setProgress(225);
        hueBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }



    /**
     * Identity 4x5 matrix reused by every applyLightness call. Only the offset entries 4, 9 and 14
     * are overwritten, so all other entries must keep their identity values.
     */
    public float[] lightnessValues = new float[] { 1, 0, 0, 0, 0,   0, 1, 0, 0, 0,   0, 0, 1, 0, 0,   0, 0, 0, 1, 0 };
    /**
     * Bar runs 0..400 and starts at 200, the point where applyLightness adds nothing to the
     * channels.
     */
    public final void initLightness() {
        lightnessPanel = findViewById(R.id.ll_Lightness_Panel);
        lightnessBar = findViewById(R.id.lightbar);
        lightnessBar.setMax(400);
        lightnessBar.setProgress(200);
        lightnessBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }
    public final void applyLightness() {
        // progress + 100 - 300 equals progress - 200, so the bar adds -200..200 to every colour
        // channel; progress 250 adds 50.
        float level = lightnessBar.getProgress() + 100 - 300;
        lightnessValues[4] = level;
        lightnessValues[9] = level;
        lightnessValues[14] = level;
        redValue = redBar.getProgress();
        greenValue = greenBar.getProgress();
        blueValue = blueBar.getProgress();
        // Each channel is scaled by its bar value over 255, so 255 keeps it and 512 about doubles it
        ColorMatrix mul = new ColorMatrix();
        mul.setScale(redValue / 255f, greenValue / 255f, blueValue / 255f, 1f);
        // Two passes with different matrices: the RGB scale is drawn into result first, and the
        // lightness offset is applied while copying into lightBitmap, so scaling comes before the
        // offset. A red bar of 510 (scale 2) and lightness 250 turn a red of 100 into 100 * 2 + 50
        // = 250.
        Bitmap result = Bitmap.createBitmap(
                glowBitmap.getWidth(),
                glowBitmap.getHeight(),
                glowBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(mul));
        canvas.drawBitmap(glowBitmap, 0, 0, paint);
        lightBitmap = Bitmap.createBitmap(
                glowBitmap.getWidth(),
                glowBitmap.getHeight(),
                glowBitmap.getConfig());

        Canvas canvas1 = new Canvas(lightBitmap);
        ColorMatrix lightnessMatrix = new ColorMatrix(lightnessValues);
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(lightnessMatrix));
        canvas1.drawBitmap(result, 0, 0, paint1);
        // The finished bitmap replaces the preview. Any temperature filter set on previewImage is
        // not part of lightBitmap and stays on the view.
        previewImage.setImageBitmap(lightBitmap);
    }

    /**
     * Stage outputs, each written by one apply method and read by the next. They stay null until
     * the first applyAdjustments call.
     */
    public Bitmap hueSatBitmap,brightBitmap,lightBitmap,glowBitmap;
    /**
     * Listener is attached after setProgress(237), so this default does not start a render.
     */
    public final void initSaturation() {
        satPanel = findViewById(R.id.ll_Saturation_Panel);
        satBar = findViewById(R.id.satbar);
        satBar.setMax(475);
        satBar.setProgress(237);
        satBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Moves the list panel up from 200 pixels below its place. It is built on every click but
        // started only by the tab cases.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 200, 0);
        switch (view.getId()){
            case R.id.adjust_Back :
                // Opens EditingActivity without writing currentBitmap, so nothing from this screen
                // is handed back on this path.
                startActivity(new Intent(this, EditingActivity.class));
                MyConstant.onScreenOpened(getApplicationContext());
                break;
            case R.id.adjust_Next :
                // Captures whatever mainFrame draws at its laid-out size, including previewImage's
                // temperature filter, and hands it back through EditingActivity.currentBitmap.
                EditingActivity.currentBitmap = captureView(mainFrame);
                MyConstant.onScreenOpened(getApplicationContext());
                break;
            // Same steps as the other tabs, but only the label is tinted, as there is no hue icon
            // field.
            case R.id.lll_Hue :
                resetTabColors();
                hueText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                huePanel.setVisibility(LinearLayout.VISIBLE);
                // setFillAfter keeps listPanel at the end position once the 500 ms run finishes.
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            // Each remaining tab follows the same order: reset all colours, tint this tab's icon
            // and label, hide every panel, show this one, then animate the list panel in.
            case R.id.lll_Sat :
                resetTabColors();
                satIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                satText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                satPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Br :
                resetTabColors();
                brightIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                brText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                brightPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Cont:
                resetTabColors();
                contrastIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                contrastText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                contrastPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Vibrance:
                resetTabColors();
                vibranceIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                vibranceText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                vibrancePanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Glow:
                resetTabColors();
                glowIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                glowText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                glowPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Temp:
                resetTabColors();
                tempIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                tempText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                tempPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_RGB:
                resetTabColors();
                rgbIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rgbText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                rgbPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            // The lightness tab shows the panel whose bar feeds the offset stage in
            // applyLightness.
            case R.id.lll_Lightness:
                resetTabColors();
                lightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                lightnessText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                lightnessPanel.setVisibility(LinearLayout.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        // originalBitmap and sourceBitmap are the same object as EditingActivity.currentBitmap. The stages
        // only read it, and compareImage shows that same bitmap, so holding the compare button
        // shows the unadjusted image.
        originalBitmap = EditingActivity.currentBitmap;
        sourceBitmap=originalBitmap;
        // bindViews needs originalBitmap set first because it puts that bitmap into previewImage;
        // resetTabColors needs the icons and labels that bindViews looks up.
        bindViews();
        resetTabColors();
    }

    /**
     * Fills the colour table before hooking up the bar, and attaches the listener after
     * setProgress(50), so no temperature filter is set at start. 50 maps to index 18 anyway.
     */
    public final void initTemperature() {
        initTempModels();
        tempPanel=findViewById(R.id.ll_Temp_Panel);
        tempBar=findViewById(R.id.tempbar);
        tempBar.setMax(100);
        tempBar.setProgress(50);
        tempBar.setOnSeekBarChangeListener(new TemperatureListener());
    }

    /**
     * Appends to the shared Glob.temperatureColors list. applyTemperature reads indices 0..36, so
     * the order of these 37 entries matters; index 18 is the one that leaves colors unchanged.
     */
    public final void initTempModels() {
        // Entries 0..17 keep blue at 255 while red and green rise with the index; entries 19..36
        // keep red at 255 while green and blue fall with the index.
        Glob.temperatureColors.add(new Model(161,183,255));
        Glob.temperatureColors.add(new Model(166,187,255));
        Glob.temperatureColors.add(new Model(171,191,255));
        Glob.temperatureColors.add(new Model(176,195,255));
        Glob.temperatureColors.add(new Model(181,199,255));
        Glob.temperatureColors.add(new Model(186,203,255));
        Glob.temperatureColors.add(new Model(191,207,255));
        Glob.temperatureColors.add(new Model(196,210,255));
        Glob.temperatureColors.add(new Model(201,214,255));
        Glob.temperatureColors.add(new Model(206,217,255));
        Glob.temperatureColors.add(new Model(211,221,255));
        Glob.temperatureColors.add(new Model(216,224,255));
        Glob.temperatureColors.add(new Model(221,228,255));
        Glob.temperatureColors.add(new Model(227,232,255));
        Glob.temperatureColors.add(new Model(236,238,255));
        Glob.temperatureColors.add(new Model(241,241,255));
        Glob.temperatureColors.add(new Model(247,245,255));
        Glob.temperatureColors.add(new Model(254,250,255));
        Glob.temperatureColors.add(new Model(255,255,255));
        Glob.temperatureColors.add(new Model(255,248,248));
        Glob.temperatureColors.add(new Model(255,244,242));
        Glob.temperatureColors.add(new Model(255,243,234));
        Glob.temperatureColors.add(new Model(255,240,228));
        Glob.temperatureColors.add(new Model(255,235,220));
        Glob.temperatureColors.add(new Model(255,232,213));
        Glob.temperatureColors.add(new Model(255,231,204));
        Glob.temperatureColors.add(new Model(255,223,194));
        Glob.temperatureColors.add(new Model(255,219,186));
        Glob.temperatureColors.add(new Model(255,215,177));
        Glob.temperatureColors.add(new Model(255,209,163));
        Glob.temperatureColors.add(new Model(255,204,153));
        Glob.temperatureColors.add(new Model(255,199,143));
        Glob.temperatureColors.add(new Model(255,193,132));
        Glob.temperatureColors.add(new Model(255,187,120));
        Glob.temperatureColors.add(new Model(255,177,101));
        Glob.temperatureColors.add(new Model(255,169,87));
        Glob.temperatureColors.add(new Model(255,161,72));

    }

    /**
     * Unlike ApplyAdjustListener, it does not rebuild the bitmap chain; only previewImage's colour
     * filter changes.
     */
    class TemperatureListener implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            applyTemperature();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public final void applyTemperature() {
        // Map the 0..100 bar onto the temperature table entries
        tempIndex=(int) Math.round(tempBar.getProgress()/2.78);
        // Each channel is scaled by its table value over 255. Progress 0 gives index 0,
        // (161,183,255), about 0.63, 0.72 and 1.0; progress 100 gives index 36, (255,161,72),
        // about 1.0, 0.63 and 0.28.
        int red=Glob.temperatureColors.get(tempIndex).getRed();
        int green=Glob.temperatureColors.get(tempIndex).getGreen();
        int blue=Glob.temperatureColors.get(tempIndex).getBlue();
        float[] array = new float[]{
                ((float) red)/255, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, ((float) green)/255 , 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, ((float) blue)/255, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        tempMatrix = new ColorMatrix();
        tempMatrix.set(array);
        // The filter is set on the ImageView rather than drawn into lightBitmap, so it shows on
        // screen and in captureView but not in any stage bitmap.
        previewImage.setColorFilter(new ColorMatrixColorFilter(tempMatrix));

    }

    /**
     * Listener is attached after setProgress(1), so this default does not start a render.
     */
    public final void initVibrance() {
        vibrancePanel = findViewById(R.id.ll_Vibrance_Panel);
        vibranceBar = findViewById(R.id.Vibrancebar);
        vibranceBar.setMax(10);
        vibranceBar.setProgress(1);
        vibranceBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }

    /**
     * Shows the unadjusted compareImage over the preview only while the compare button is held
     * down.
     */
    class CompareTouchListener implements View.OnTouchListener{

        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for DOWN keeps the rest of the gesture coming to this listener, so UP
            // arrives. Any other action returns false and leaves visibility as it is.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    compareImage.setVisibility(ImageView.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                    compareImage.setVisibility(ImageView.GONE);
                    return true;
            }
            return false;
        }
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size. The
     * view must already be laid out, since Bitmap.createBitmap throws for a width or height of
     * zero.
     */
    public final Bitmap captureView(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Looks up every view and wires the listeners, then runs the init methods. Each init sets its
     * bar's default before attaching a listener, so none of them calls applyAdjustments while
     * other bars are still unset.
     */
    public final void bindViews() {
        backButton=findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);

        nextButton=findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);

        mainFrame=findViewById(R.id.adjust_fl_Main);


        previewImage=findViewById(R.id.adjust_iv_Original_Image);
        previewImage.setImageBitmap(originalBitmap);

        compareImage=findViewById(R.id.adjust_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);

        compareButton=findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener());

        listPanel=findViewById(R.id.fl_ListPanel);
        footerScroll=findViewById(R.id.adjust_ll_Footer);

        findViewById(R.id.lll_Hue).setOnClickListener(this);

        satLayout=findViewById(R.id.lll_Sat);
        satLayout.setOnClickListener(this);

        brLayout=findViewById(R.id.lll_Br);
        brLayout.setOnClickListener(this);

        contrastLayout=findViewById(R.id.lll_Cont);
        contrastLayout.setOnClickListener(this);

        tempLayout=findViewById(R.id.lll_Temp);
        tempLayout.setOnClickListener(this);

        glowLayout=findViewById(R.id.lll_Glow);
        glowLayout.setOnClickListener(this);

        lightnessLayout=findViewById(R.id.lll_Lightness);
        lightnessLayout.setOnClickListener(this);

        vibranceLayout=findViewById(R.id.lll_Vibrance);
        vibranceLayout.setOnClickListener(this);

        rgbLayout=findViewById(R.id.lll_RGB);
        rgbLayout.setOnClickListener(this);

        satIcon=findViewById(R.id.ll_Sat);
        brightIcon=findViewById(R.id.ll_Br);
        contrastIcon=findViewById(R.id.ll_Cont);
        tempIcon=findViewById(R.id.ll_Temp);
        glowIcon=findViewById(R.id.ll_Glow);
        lightnessIcon=findViewById(R.id.ll_Lightness);
        vibranceIcon=findViewById(R.id.ll_Vibrance);
        rgbIcon=findViewById(R.id.ll_RGB);

        rgbText=findViewById(R.id.tv_RGB);
        hueText=findViewById(R.id.tv_Hue);
        satText=findViewById(R.id.tv_Sat);
        brText=findViewById(R.id.tv_Br);
        contrastText=findViewById(R.id.tv_Cont);
        tempText=findViewById(R.id.tv_Temp);
        glowText=findViewById(R.id.tv_Glow);
        lightnessText=findViewById(R.id.tv_Lightness);
        vibranceText=findViewById(R.id.tv_Vibrance);

        // Every bar must be found here before the user touches one, since each applyAdjustments
        // pass reads the hue, saturation, vibrance, brightness, contrast, glow, lightness and all
        // three RGB bars.
        initHue();
        initSaturation();
        initBrightPanel();
        initContrast();
        initTemperature();
        initGlow();
        initLightness();
        initVibrance();
        initRgb();


    }

    /**
     * Each channel bar runs 0..512 and starts at 255, a scale of 1; 512 gives about 2.01 and 0
     * blacks the channel out.
     */
    public final void initRgb() {
        rgbPanel = findViewById(R.id.ll_RGB_Panel);
        redBar=findViewById(R.id.redbar);
        blueBar=findViewById(R.id.bluebar);
        greenBar=findViewById(R.id.greenbar);

        redBar.setMax(512);
        redBar.setProgress(255);

        redBar.setOnSeekBarChangeListener(new ApplyAdjustListener());

        blueBar.setMax(512);
        blueBar.setProgress(255);

        blueBar.setOnSeekBarChangeListener(new ApplyAdjustListener());

        greenBar.setMax(512);
        greenBar.setProgress(255);

        greenBar.setOnSeekBarChangeListener(new ApplyAdjustListener());
    }


    //Reapplies all adjustments whenever a bar changes
    private class ApplyAdjustListener implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is ignored, so a setProgress call made after the listener is attached also
            // rebuilds the whole image.
            applyAdjustments();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
    /**
     * Stages must run in this order because each reads the field the one before it wrote; run
     * alone, a later stage would read a stale or null bitmap. Each call allocates two bitmaps per
     * stage, eight in all.
     */
    public final void applyAdjustments() {
        applyHueSaturation();
        applyBrightness();
        applyGlow();
        applyLightness();
    }

    /**
     * Limits value to the symmetric range [-limit, limit]; limit is taken as a non-negative bound.
     */
    public static float clamp(float value, float limit) {
        // clamp(225, 180) gives 180 and clamp(-200, 180) gives -180; values inside the range pass
        // through unchanged.
        return Math.min(limit, Math.max(-limit, value));
    }
    /**
     * Clamps to plus or minus 180 degrees, converts to radians and chains a hue-rotation matrix
     * after the existing one. The matrix is built from the luminance weights 0.213, 0.715 and
     * 0.072, and each row sums to 1, so greys stay grey.
     */
    public void applyHue(final ColorMatrix matrix, float hue) {
        hue = clamp(hue, 180.0f) / 180.0f * (float) Math.PI;
        // With cos 1 and sin 0 the rotation matrix would be the identity, so skipping it at 0
        // leaves matrix exactly as it was.
        if (hue != 0.0f) {
            float cos = (float) Math.cos(hue);
            float sin = (float) Math.sin(hue);
            // ColorMatrix keeps only the first 20 of these 25 values.
            matrix.postConcat(new ColorMatrix(new float[] { cos * 0.787f + 0.213f + sin * -0.213f, cos * -0.715f + 0.715f + sin * -0.715f, cos * -0.072f + 0.072f + sin * 0.928f, 0.0f, 0.0f, cos * -0.213f + 0.213f + sin * 0.143f, cos * 0.28500003f + 0.715f + sin * 0.14f, cos * -0.072f + 0.072f + sin * -0.283f, 0.0f, 0.0f, cos * -0.213f + 0.213f + sin * -0.787f, cos * -0.715f + 0.715f + sin * 0.715f, cos * 0.928f + 0.072f + sin * 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f }));
        }
    }
    /**
     * Raises saturation by value percent: scale = 1 + value / 100 and greys stay grey. At 0 the matrix
     * is the identity; the default vibrance 1 gives scale = 1.01. ColorMatrix uses only the first 20
     * of the 25 values given.
     */
    public void applySaturation(final ColorMatrix matrix, final float value) {
        // Value 10 gives scale 1.1 and weights of about -0.030, -0.0587 and -0.0114. Each row then
        // sums to about 1, since the three luminance factors add up to 1.0009.
        final float scale = value / 100.0f + 1.0f;
        final float redWeight = 0.2999f * (1.0f - scale);
        final float greenWeight = 0.587f * (1.0f - scale);
        final float blueWeight = 0.114f * (1.0f - scale);
        ColorMatrix mat= new ColorMatrix(new float[] { redWeight + scale, greenWeight, blueWeight, 0.0f, 0.0f, redWeight, greenWeight + scale, blueWeight, 0.0f, 0.0f, redWeight, greenWeight, blueWeight + scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f });
        // postConcat applies this matrix after whatever matrix already holds.
        matrix.postConcat(mat);
    }
}
