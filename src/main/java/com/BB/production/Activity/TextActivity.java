/*
 * Lets the user compose styled text in a full-screen dialog, place it as movable sticker images
 * over the current photo, and hand a flattened picture back. onCreate reads
 * EditingActivity.currentBitmap, and bindMainViews wires the main screen. The add-text button
 * opens the dialog; bindDialogViews stores its views in fields, with displayText and stickerBitmap
 * held statically. Typed or spoken input goes through commitText into displayText, and the option
 * panels and their listeners restyle its paint. final_done draws textFrame into a cropped bitmap,
 * which addStickerView wraps in a StickerImageView. Next hides every sticker's controls, captures
 * mainLayout into EditingActivity.currentBitmap and finishes.
 */
package com.BB.production.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BB.production.MyConstant;
import com.BB.production.R;
import com.BB.production.TextMatiral.DemoStickerView;
import com.BB.production.TextMatiral.FontFace;
import com.BB.production.TextMatiral.FontList_Adapter;
import com.BB.production.TextMatiral.GradientManager;
import com.BB.production.TextMatiral.StickerImageView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Handles every click itself in onClick, switching on the view id. The inner listener classes
 * reach its fields through static accessor methods that take the activity as an argument.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Snapshot of displayText's text, taken each time the dialog opens; it is static, so it
     * outlives the activity instance.
     */
    public static String currentText;
    /**
     * Request code passed to startActivityForResult for speech and matched in onActivityResult; a
     * result with any other code leaves the input untouched.
     */
    public final int speechRequestCode = 100;
    /**
     * Measured size of displayText, refreshed before each random gradient so that the
     * GradientManager is built for the current text bounds.
     */
    public int textHeight;
    public int textWidth;
    /**
     * Last id given to a sticker; addStickerView makes it non-negative before using it as the view
     * id.
     */
    public int stickerId;
    public ImageView backIcon;
    public ImageView nextIcon;

    public FrameLayout mainLayout;
    public ImageView originalImageView;
    public ImageView compareImageView;
    public ImageView compareTouchIcon;
    public ImageView addTextIcon;
    /**
     * Rebuilt by loadFontList each time the dialog opens; its order matches the positions
     * FontItemClickListener maps to typefaces.
     */
    public ArrayList<Typeface> fontList;
    public FrameLayout stickerContainer;
    /**
     * Most recently added sticker; earlier stickers stay in stickerContainer and are found again
     * through stickerIds.
     */
    public StickerImageView currentSticker;
    public Dialog textDialog;
    public EditText textInput;
    public ImageView enterDoneIcon;
    public LinearLayout enterTextLayout;
    public ImageView enterTextIcon;
    public LinearLayout sizeLayout;
    public ImageView sizeIcon;
    /**
     * Text last confirmed through commitText; the gradient listener sets displayText back to it
     * after choosing a shader.
     */
    public String lastText;
    /**
     * Static handle to the dialog's preview text, replaced each time bindDialogViews runs; every
     * listener class styles it directly.
     */
    public static TextView displayText;

    public FrameLayout mainFrame;

    public ImageView colorIcon;
    public SeekBar sizeSeekBar;
    /**
     * Starting colour of the picker dialog, white until something assigns it.
     */
    public int colorValue = Color.WHITE;
    public GridView fontGrid;
    public ImageView styleIcon;
    public FrameLayout textFrame;
    public ImageView finalDoneIcon;
    public LinearLayout sizeSeekLayout;
    public ImageView sizeDoneIcon;
    public ImageView closeIcon;
    public LinearLayout colorLayout;
    /**
     * Cropped capture of textFrame. final_done stores it here and addStickerView reads it right
     * after, so those two steps must stay in that order.
     */
    public static Bitmap stickerBitmap;
    public Random random = new Random();
    public Context hostContext;
    /**
     * Replaced on each random-gradient press; shader keeps the last gradient drawn from it.
     */
    public GradientManager gradientManager;
    public Shader shader;
    public TextView randomGradientButton;
    public RadioGroup effectGroup;
    public ImageView gradientIcon;
    public ImageView gradientDoneIcon;
    public LinearLayout gradientLayout;

    public Bitmap originalBitmap;

    /**
     * Given to every new sticker, so a touch on any sticker hides the controls of all of them.
     */
    public DemoStickerView.OnTouchSticker mOnTouchSticker = new StickerTouchListener();
    /**
     * Ids of all stickers added so far, in the order they were added, so hideStickerControls can
     * look each one up.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    public LinearLayout styleLayout;
    public LinearLayout blurLayout;
    public ImageView blurIcon;
    public RadioGroup blurGroup;
    public ImageView blurDoneIcon;
    public ImageView micIcon;
    /**
     * Text size as passed to TextView.setTextSize; it starts at 25, follows the seek bar, and is
     * pushed to the seek bar whenever the dialog opens.
     */
    public int textSize = 25;
    public CardView textCard;


    /**
     * The source bitmap is read before bindMainViews runs, because that method puts originalBitmap
     * into originalImageView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        originalBitmap = EditingActivity.currentBitmap;

        bindMainViews();

    }

    /**
     * Looks each stored id up in stickerContainer and hides that sticker's controls. An id with no
     * view found gives null, which fails the instanceof test and is skipped. With no stickers
     * added, the loop does nothing.
     */
    public final void hideStickerControls() {
        for (int index = 0; index < stickerIds.size(); index++) {
            View view = stickerContainer.findViewById(stickerIds.get(index));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Binds the main screen and routes Back, Next, the photo and the add-text button to onClick.
     * The compare button gets a touch listener instead, because it reacts to press and release
     * rather than to clicks.
     */
    public final void bindMainViews() {
        backIcon = findViewById(R.id.text_Back);
        backIcon.setOnClickListener(this);
        nextIcon = findViewById(R.id.text_Next);
        nextIcon.setOnClickListener(this);
        mainLayout = findViewById(R.id.text_fl_Main);


        stickerContainer = findViewById(R.id.fl_Text);

        originalImageView = findViewById(R.id.text_iv_Original_Image);
        originalImageView.setImageBitmap(originalBitmap);
        // Tapping the photo reaches onClick, which only hides the sticker controls.
        originalImageView.setOnClickListener(this);
        compareImageView = findViewById(R.id.text_iv_CompareImage);
        // The compare view takes the bitmap EditingActivity holds at bind time;
        // CompareTouchListener only toggles its visibility.
        compareImageView.setImageBitmap(EditingActivity.currentBitmap);
        compareTouchIcon = findViewById(R.id.text_iv_Compare);
        compareTouchIcon.setOnTouchListener(new CompareTouchListener());
        addTextIcon = (ImageView) findViewById(R.id.ll_Add_Text);
        addTextIcon.setOnClickListener(this);
    }

    /**
     * Builds a new dialog on each call, binds its views, fills the font grid and wires every
     * effect listener, then shows the dialog stretched to full screen.
     */
    public final void showTextDialog() {
        textDialog = new Dialog(this);
        // This window reference is taken before setContentView and is the same window whose
        // attributes are changed after show.
        Window window = textDialog.getWindow();
        // The no-title feature must be requested before content is set, since Android rejects
        // feature requests once content has been added.
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.dailog_text);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindDialogViews();
        // displayText is read here, so bindDialogViews must run first; on a fresh dialog it holds
        // whatever the layout defines.
        currentText = displayText.getText().toString();
        // Fonts are loaded before the adapter is created, because the adapter receives fontList.
        loadFontList();
        fontGrid.setAdapter(new FontList_Adapter(TextActivity.this, fontList));
        randomGradientButton.setOnClickListener(new RandomGradientListener());
        effectGroup.setOnCheckedChangeListener(new EmbossOptionListener());
        blurGroup.setOnCheckedChangeListener(new BlurOptionListener());
        fontGrid.setOnItemClickListener(new FontItemClickListener());
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());
        // The progress is set after the listener is attached, so when it differs from the layout's
        // value, TextSizeListener applies textSize to displayText straight away.
        sizeSeekBar.setProgress(textSize);
        textDialog.show();
        // The size is set after show: the window's attributes are copied, widened to MATCH_PARENT
        // in both directions and written back, so the dialog fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(textDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    /**
     * Looks up every dialog control on textDialog and stores it in a field. The icons route to
     * onClick, while the radio groups, grid, seek bar and gradient button get their listeners in
     * showTextDialog. Because the views come from the current dialog, each later showTextDialog
     * call points all these fields at new views.
     */
    public final void bindDialogViews() {
        textInput = (EditText) textDialog.findViewById(R.id.ET_text);
        enterDoneIcon = (ImageView) textDialog.findViewById(R.id.iv_done);
        enterDoneIcon.setOnClickListener(this);
        enterTextLayout = (LinearLayout) textDialog.findViewById(R.id.llEnter_text);
        enterTextIcon = (ImageView) textDialog.findViewById(R.id.iv_Enter_text);
        enterTextIcon.setOnClickListener(this);
        sizeLayout = (LinearLayout) textDialog.findViewById(R.id.llSize);
        sizeIcon = (ImageView) textDialog.findViewById(R.id.iv_size);
        sizeIcon.setOnClickListener(this);

        // displayText is static, so this assignment also changes the view that every listener
        // class styles.
        displayText = (TextView) textDialog.findViewById(R.id.TV_Text);
        textCard = textDialog.findViewById(R.id.CV_TEXT);
        mainFrame = (FrameLayout) textDialog.findViewById(R.id.mainFrame);
        colorLayout = (LinearLayout) textDialog.findViewById(R.id.llcolor);
        colorIcon = (ImageView) textDialog.findViewById(R.id.iv_color);
        colorIcon.setOnClickListener(this);
        sizeDoneIcon = (ImageView) textDialog.findViewById(R.id.iv_DoneSize);
        sizeDoneIcon.setOnClickListener(this);
        sizeSeekLayout = (LinearLayout) textDialog.findViewById(R.id.llSizeSeek);
        sizeSeekBar = (SeekBar) textDialog.findViewById(R.id.sizeseekBar);

        fontGrid = (GridView) textDialog.findViewById(R.id.grid_font);
        styleIcon = (ImageView) textDialog.findViewById(R.id.iv_style);
        styleIcon.setOnClickListener(this);
        styleLayout = (LinearLayout) textDialog.findViewById(R.id.llstyle);
        closeIcon = (ImageView) textDialog.findViewById(R.id.fback);
        closeIcon.setOnClickListener(this);
        finalDoneIcon = (ImageView) textDialog.findViewById(R.id.final_done);
        finalDoneIcon.setOnClickListener(this);
        // textFrame is the view that final_done captures into the sticker bitmap.
        textFrame = (FrameLayout) textDialog.findViewById(R.id.FLText);


        gradientIcon = (ImageView) textDialog.findViewById(R.id.iv_gradiont);
        gradientIcon.setOnClickListener(this);
        randomGradientButton = (TextView) textDialog.findViewById(R.id.btn);
        effectGroup = (RadioGroup) textDialog.findViewById(R.id.rg);
        gradientDoneIcon = (ImageView) textDialog.findViewById(R.id.iv_DoneGradiont);
        gradientDoneIcon.setOnClickListener(this);
        gradientLayout = (LinearLayout) textDialog.findViewById(R.id.gradient);
        micIcon = (ImageView) textDialog.findViewById(R.id.iv_Mic);
        micIcon.setOnClickListener(this);

        blurLayout = (LinearLayout) textDialog.findViewById(R.id.Blurtextdata);
        blurIcon = (ImageView) textDialog.findViewById(R.id.iv_textblur);
        blurIcon.setOnClickListener(this);
        blurGroup = (RadioGroup) textDialog.findViewById(R.id.rediogroupblur);
        blurDoneIcon = (ImageView) textDialog.findViewById(R.id.iv_Donetextblur);
        blurDoneIcon.setOnClickListener(this);

    }


    /**
     * One handler serves both screens, dispatched on the view id; the dialog cases rely on
     * bindDialogViews having filled their fields.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {

            // Stickers lose their controls before the dialog opens; the photo tap and Back do the
            // same.
            case R.id.ll_Add_Text:
                hideStickerControls();
                showTextDialog();
                break;

            case R.id.text_iv_Original_Image:
                hideStickerControls();
                break;

            case R.id.text_Back:
                hideStickerControls();
                finish();
                break;

            // Controls are hidden before the capture so they are not drawn into the bitmap taken
            // from mainLayout. The cropped result replaces EditingActivity.currentBitmap and is
            // null when mainLayout has no opaque pixel.
            case R.id.text_Next:
                hideStickerControls();
                MyConstant.onScreenOpened(getApplicationContext());
                EditingActivity.currentBitmap = captureViewBitmap(mainLayout);
                finish();
                break;

            // Confirms the typed text. Empty input shows an error on the field and stops.
            // Otherwise the keyboard is hidden, the card slides down, commitText moves the text
            // into the preview, and the card and blur panel are hidden.
            case R.id.iv_done:
                MyConstant.onScreenOpened(getApplicationContext());
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                    return;
                }
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(enterDoneIcon.getWindowToken(), 0);
                textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                commitText();
                textCard.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;


            // Closing the dialog hides every panel, dismisses the dialog and also finishes the
            // activity, so EditingActivity.currentBitmap is not replaced.
            case R.id.fback:
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                textDialog.dismiss();
                finish();
                break;

            // The text card slides up and the size, font, gradient and blur panels are hidden; the
            // other panel cases follow the same pattern, so at most one panel is visible at a
            // time.
            case R.id.iv_Enter_text:
                textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                textCard.setVisibility(View.VISIBLE);
                sizeSeekLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;
            // Size, colour, style, gradient and blur all need preview text. When displayText is
            // empty, a snackbar is shown on mainFrame with accent-coloured 16sp text, and no panel
            // opens.
            case R.id.iv_size:
                if (displayText.getText().toString().isEmpty()) {
                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackBar.getView();
                    // The snackbar's own text view is found through the support library's id so
                    // that it can be restyled.
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                } else {
                    sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    sizeSeekLayout.setVisibility(View.VISIBLE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;

            // Closes the size panel; the font grid and the text card are left as they are.
            case R.id.iv_DoneSize:
                sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                sizeSeekLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;

            // Colour opens the picker dialog and hides every panel rather than showing one.
            case R.id.iv_color:
                if (displayText.getText().toString().isEmpty()) {
                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackBar.getView();
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                } else {
                    showColorPicker();
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;


            // Style shows the font grid; FontItemClickListener hides it again after a font is
            // picked.
            case R.id.iv_style:
                if (displayText.getText().toString().isEmpty()) {
                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackBar.getView();
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                } else {

                    fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    fontGrid.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;


            // Final confirmation. With no preview text, a snackbar is shown and nothing is added.
            // Otherwise all panels are hidden, textFrame is captured and cropped into
            // stickerBitmap, a sticker is built from it, and the dialog closes while the activity
            // stays open.
            case R.id.final_done:
                MyConstant.onScreenOpened(getApplicationContext());
                if (TextActivity.displayText.getText().toString().isEmpty()) {

                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View view = snackBar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                    return;
                }
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                stickerBitmap = captureViewBitmap(textFrame);
                addStickerView();
                textDialog.dismiss();
                break;
            // Gradient shows the hint dialog as well as the gradient panel; each press of the
            // random button in that panel then applies a new shader.
            case R.id.iv_gradiont:
                if (displayText.getText().toString().isEmpty()) {
                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackBar.getView();
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                } else {
                    showGradientHint();
                    gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    gradientLayout.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);

                }
                break;
            // The mic closes all panels and launches speech input. The result lands in textInput
            // through onActivityResult, not in the preview.
            case R.id.iv_Mic:
                blurLayout.setVisibility(View.GONE);
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                startSpeechRecognition();
                break;
            // Closes only the gradient panel; the shader stays on displayText's paint.
            case R.id.iv_DoneGradiont:
                gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                gradientLayout.setVisibility(View.GONE);
                break;

            // Blur shows the radio group whose choice BlurOptionListener applies immediately.
            case R.id.iv_textblur:
                if (displayText.getText().toString().isEmpty()) {
                    Snackbar snackBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackBar.getView();
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                } else {

                    blurLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Closes the blur panel; the chosen mask filter stays applied.
            case R.id.iv_Donetextblur:
                blurLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                blurLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the colour picker starting at colorValue, with a flower wheel of density 12 and an
     * editable colour field. The selected, ok and cancel listeners each receive this activity.
     */
    public final void showColorPicker() {
        ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);
        colorPickerDialogBuilder.initialColor(colorValue);
        colorPickerDialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerDialogBuilder.density(12);
        colorPickerDialogBuilder.setOnColorSelectedListener(new ColorSelectedListener(this));
        colorPickerDialogBuilder.setPositiveButton("ok", new ColorOkListener(this));
        colorPickerDialogBuilder.setNegativeButton("cancel", new ColorCancelListener(this));
        colorPickerDialogBuilder.showColorEdit(true);
        colorPickerDialogBuilder.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        colorPickerDialogBuilder.build().show();
    }

    /**
     * From here on, static helpers let the inner listener classes reach members through an
     * explicit activity argument; each setter stores its value and returns it.
     */
    public static void applyBlur(TextActivity textActivity, TextView textView, BlurMaskFilter.Blur blur) {
        textActivity.applyBlurMask(textView, blur);
    }

    public static void hideStickerControlsFor(TextActivity activity) {
        activity.hideStickerControls();
    }

    public static StickerImageView getCurrentSticker(TextActivity activity) {
        return activity.currentSticker;
    }

    /**
     * Returns the width it stored, so the call can be used as an expression.
     */
    public static int setTextWidth(TextActivity textActivity, int width) {
        textActivity.textWidth = width;
        return width;
    }

    public static int setTextHeight(TextActivity textActivity, int height) {
        textActivity.textHeight = height;
        return height;
    }

    public static int getTextHeight(TextActivity textActivity) {
        return textActivity.textHeight;
    }

    public static int getTextWidth(TextActivity textActivity) {
        return textActivity.textWidth;
    }

    public static GradientManager setGradientManager(TextActivity textActivity, GradientManager manager) {
        textActivity.gradientManager = manager;
        return manager;
    }

    public static GradientManager getGradientManager(TextActivity textActivity) {
        return textActivity.gradientManager;
    }

    /**
     * Returns the stored host context, which RandomGradientListener passes to each new
     * GradientManager.
     */
    public static Context getHostContext(TextActivity textActivity) {
        return textActivity.hostContext;
    }

    /**
     * Shares the activity's single Random, so the gradient picks come from one sequence.
     */
    public static Random getRandom(TextActivity activity) {
        return activity.random;
    }

    public static Shader setShader(TextActivity textActivity, Shader newShader) {
        textActivity.shader = newShader;
        return newShader;
    }

    public static Shader getShader(TextActivity textActivity) {
        return textActivity.shader;
    }

    public static String getLastText(TextActivity textActivity) {
        return textActivity.lastText;
    }

    /**
     * lastText and displayText both receive the input's text before the field is cleared; clearing
     * first would leave both empty.
     */
    public final void commitText() {
        lastText = textInput.getText().toString();
        displayText.setText(textInput.getText().toString());
        textInput.getText().clear();
    }

    /**
     * Wraps stickerBitmap in a new StickerImageView, gives it a random non-negative id, records
     * the id and adds the sticker to stickerContainer after any earlier ones.
     */
    public final void addStickerView() {
        currentSticker = new StickerImageView(this, mOnTouchSticker);
        currentSticker.setImageBitmap(stickerBitmap);
        // A fresh Random is created here rather than using the shared field.
        stickerId = new Random().nextInt();
        // A negative value is flipped by subtracting twice itself: -7 becomes -7 - (-14) = 7. Zero
        // and positive values pass unchanged.
        if (stickerId < 0) {
            stickerId -= stickerId * 2;
        }
        currentSticker.setId(stickerId);
        // The id is recorded so that hideStickerControls can find this sticker later.
        stickerIds.add(stickerId);
        // A click shows this sticker's controls, while a touch on any sticker hides them all
        // through mOnTouchSticker.
        currentSticker.setOnClickListener(new StickerClickListener());
        stickerContainer.addView(currentSticker);
    }

    public static GridView getFontGrid(TextActivity textActivity) {
        return textActivity.fontGrid;
    }

    /**
     * Asks the platform speech recogniser for free-form input in the device's default language,
     * with a prompt from resources. The answer arrives in onActivityResult under
     * speechRequestCode.
     */
    public final void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().getLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // ActivityNotFoundException means no app handles the speech intent, and a toast is
            // shown instead.
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first recognised phrase goes into the text field.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            // A missing or empty result list leaves the input as it was.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                textInput.setText(results.get(0));
            }
        }
    }

    /**
     * Shows a one-button alert each time the gradient panel opens; the OK listener receives the
     * dialog itself.
     */
    public final void showGradientHint() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("Mutiple Click to apply different gradient text");
        dialog.setButton("OK", new GradientHintOkListener(this, dialog));
        dialog.show();
    }

    /**
     * Builds 32 typefaces, font1 to font32 in order, so list index i holds font(i+1), the same
     * mapping FontItemClickListener uses. It runs on every dialog opening and replaces the
     * previous list.
     */
    public final void loadFontList() {
        fontList = new ArrayList<>();
        fontList.add(FontFace.font1(getApplicationContext()));
        fontList.add(FontFace.font2(getApplicationContext()));
        fontList.add(FontFace.font3(getApplicationContext()));
        fontList.add(FontFace.font4(getApplicationContext()));
        fontList.add(FontFace.font5(getApplicationContext()));
        fontList.add(FontFace.font6(getApplicationContext()));
        fontList.add(FontFace.font7(getApplicationContext()));
        fontList.add(FontFace.font8(getApplicationContext()));
        fontList.add(FontFace.font9(getApplicationContext()));
        fontList.add(FontFace.font10(getApplicationContext()));
        fontList.add(FontFace.font11(getApplicationContext()));
        fontList.add(FontFace.font12(getApplicationContext()));
        fontList.add(FontFace.font13(getApplicationContext()));
        fontList.add(FontFace.font14(getApplicationContext()));
        fontList.add(FontFace.font15(getApplicationContext()));
        fontList.add(FontFace.font16(getApplicationContext()));
        fontList.add(FontFace.font17(getApplicationContext()));
        fontList.add(FontFace.font18(getApplicationContext()));
        fontList.add(FontFace.font19(getApplicationContext()));
        fontList.add(FontFace.font20(getApplicationContext()));
        fontList.add(FontFace.font21(getApplicationContext()));
        fontList.add(FontFace.font22(getApplicationContext()));
        fontList.add(FontFace.font23(getApplicationContext()));
        fontList.add(FontFace.font24(getApplicationContext()));
        fontList.add(FontFace.font25(getApplicationContext()));
        fontList.add(FontFace.font26(getApplicationContext()));
        fontList.add(FontFace.font27(getApplicationContext()));
        fontList.add(FontFace.font28(getApplicationContext()));
        fontList.add(FontFace.font29(getApplicationContext()));
        fontList.add(FontFace.font30(getApplicationContext()));
        fontList.add(FontFace.font31(getApplicationContext()));
        fontList.add(FontFace.font32(getApplicationContext()));
    }

    /**
     * Draws the view, as laid out, into a new ARGB_8888 bitmap of its current size and returns the
     * cropped result. The view must have a non-zero width and height, because Bitmap.createBitmap
     * rejects zero sizes; the result is null when every pixel is transparent.
     */
    public final Bitmap captureViewBitmap(View view) {
        Bitmap createdBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createdBitmap));
        return cropToContent(createdBitmap);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null when fully transparent.
    public Bitmap cropToContent(Bitmap bitmap) {
        // The bounds start inverted, with the maxima at -1 and the minima at Integer.MAX_VALUE, so
        // the first opaque pixel sets all four; a bitmap without one keeps maxX below minX.
        int maxY = -1;
        int maxX = -1;
        int minX = Integer.MAX_VALUE;
        int y = 0;
        int minY = Integer.MAX_VALUE;
        while (y < bitmap.getHeight()) {
            // Row-local copies of three bounds are updated during the scan and written back once
            // the row ends, while maxY is updated in place.
            int rowMinY = minY;
            int rowMinX = minX;
            int rowMaxX = maxX;
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Any pixel with a non-zero alpha byte counts as content, however faint.
                if ((bitmap.getPixel(x, y) >> 24 & 0xff) > 0) {
                    if (x < rowMinX) {
                        rowMinX = x;
                    }
                    if (x > rowMaxX) {
                        rowMaxX = x;
                    }
                    if (y < rowMinY) {
                        rowMinY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
            y++;
            minX = rowMinX;
            maxX = rowMaxX;
            minY = rowMinY;
        }
        // Example: in a 4x3 bitmap whose only opaque pixels are (1,1) and (2,1), the scan ends
        // with minX 1, maxX 2, minY 1 and maxY 1, giving a 2x1 crop that starts at (1,1).
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // Adding one turns the inclusive bounds into a width and a height.
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    /**
     * Returning true on the down event makes Android keep delivering the gesture's later events,
     * including the up that hides the image again.
     */
    class CompareTouchListener implements View.OnTouchListener {
        public CompareTouchListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The comparison image shows while the finger is down and hides on release; every
            // other action returns false.
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    return false;
                }
                getCompareImageView(TextActivity.this).setVisibility(View.GONE);
                return true;
            }
            getCompareImageView(TextActivity.this).setVisibility(View.VISIBLE);
            return true;
        }
    }


    /**
     * Accessor used by CompareTouchListener.
     */
    public static ImageView getCompareImageView(TextActivity activity) {
        return activity.compareImageView;
    }

    /**
     * Puts one mask filter on displayText's paint for the checked effect. Normal removes it, while
     * emboss and deboss use EmbossMaskFilter with a light direction, ambient 0.8, specular 8 or 13
     * and blur radius 7. Any other checked id leaves the paint unchanged.
     */
    class EmbossOptionListener implements RadioGroup.OnCheckedChangeListener {
        public EmbossOptionListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (id == R.id.rb_normal) {
                TextActivity.displayText.getPaint().setMaskFilter(null);
            } else if (id == R.id.rb_emboss) {
                // The paint holds a single mask filter, so this replaces any blur set by
                // BlurOptionListener, and a later blur replaces this.
                TextActivity.displayText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
            } else if (id == R.id.rb_deboss) {
                TextActivity.displayText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
            }
        }
    }

    /**
     * Each checked option maps to a BlurMaskFilter style applied through applyBlurMask, while none
     * clears the filter. The checks are separate ifs, but each compares against a different id, so
     * at most one runs.
     */
    class BlurOptionListener implements RadioGroup.OnCheckedChangeListener {
        public BlurOptionListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (id == R.id.rb_none) {
                // A software layer draws the paint's mask filter.
                TextActivity.displayText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextActivity.displayText.getPaint().setMaskFilter(null);
            }
            if (id == R.id.rb_inner) {
                TextActivity.applyBlur(TextActivity.this, TextActivity.displayText, BlurMaskFilter.Blur.INNER);
            }
            if (id == R.id.rb_normal) {
                TextActivity.applyBlur(TextActivity.this, TextActivity.displayText, BlurMaskFilter.Blur.NORMAL);
            }
            if (id == R.id.rb_outer) {
                TextActivity.applyBlur(TextActivity.this, TextActivity.displayText, BlurMaskFilter.Blur.OUTER);
            }
            if (id == R.id.rb_solid) {
                TextActivity.applyBlur(TextActivity.this, TextActivity.displayText, BlurMaskFilter.Blur.SOLID);
            }
        }
    }

    /**
     * Each press measures displayText, builds a GradientManager sized to it and picks one of three
     * gradient kinds at random: 0 gives linear, 1 radial and 2 sweep. The chosen shader is kept in
     * shader and painted onto displayText.
     */
    class RandomGradientListener implements View.OnClickListener {
        public RandomGradientListener() {
        }

        @Override
        public void onClick(View view) {
            // The size comes from the laid-out view; a view that has not been laid out yet reports
            // 0 for both.
            TextActivity.setTextWidth(TextActivity.this, TextActivity.displayText.getWidth());
            TextActivity.setTextHeight(TextActivity.this, TextActivity.displayText.getHeight());
            TextActivity textActivity = TextActivity.this;
            TextActivity.setGradientManager(textActivity, new GradientManager(TextActivity.getHostContext(textActivity), new Point(TextActivity.getTextWidth(TextActivity.this), TextActivity.getTextHeight(TextActivity.this))));
            switch (TextActivity.getRandom(TextActivity.this).nextInt(3)) {
                case 0:
                    TextActivity.setShader(textActivity, TextActivity.getGradientManager(textActivity).getRandomLinearGradient());
                    // Every branch resets the preview to lastText, so it shows the committed text
                    // whichever gradient is chosen.
                    TextActivity.displayText.setText(TextActivity.getLastText(TextActivity.this));
                    break;
                case 1:
                    TextActivity.setShader(textActivity, TextActivity.getGradientManager(textActivity).getRandomRadialGradient());
                    TextActivity.displayText.setText(TextActivity.getLastText(TextActivity.this));
                    break;
                default:
                    TextActivity.setShader(textActivity, TextActivity.getGradientManager(textActivity).getRandomSweepGradient());
                    TextActivity.displayText.setText(TextActivity.getLastText(TextActivity.this));
                    break;
            }
            // The shader goes on the paint after the text is set, under a software layer.
            TextActivity.displayText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TextActivity.displayText.getPaint().setShader(TextActivity.getShader(TextActivity.this));
        }
    }

    /**
     * Sets displayText's typeface from the grid position, with 0 to 31 mapping to font1 to font32
     * as in loadFontList; a position outside that range keeps the current typeface. Either way,
     * the grid then slides down and is hidden.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        public FontItemClickListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == 0) {
                TextActivity.displayText.setTypeface(FontFace.font1(TextActivity.this.getApplicationContext()));
            } else if (position == 1) {
                TextActivity.displayText.setTypeface(FontFace.font2(TextActivity.this.getApplicationContext()));
            } else if (position == 2) {
                TextActivity.displayText.setTypeface(FontFace.font3(TextActivity.this.getApplicationContext()));
            } else if (position == 3) {
                TextActivity.displayText.setTypeface(FontFace.font4(TextActivity.this.getApplicationContext()));
            } else if (position == 4) {
                TextActivity.displayText.setTypeface(FontFace.font5(TextActivity.this.getApplicationContext()));
            } else if (position == 5) {
                TextActivity.displayText.setTypeface(FontFace.font6(TextActivity.this.getApplicationContext()));
            } else if (position == 6) {
                TextActivity.displayText.setTypeface(FontFace.font7(TextActivity.this.getApplicationContext()));
            } else if (position == 7) {
                TextActivity.displayText.setTypeface(FontFace.font8(TextActivity.this.getApplicationContext()));
            } else if (position == 8) {
                TextActivity.displayText.setTypeface(FontFace.font9(TextActivity.this.getApplicationContext()));
            } else if (position == 9) {
                TextActivity.displayText.setTypeface(FontFace.font10(TextActivity.this.getApplicationContext()));
            } else if (position == 10) {
                TextActivity.displayText.setTypeface(FontFace.font11(TextActivity.this.getApplicationContext()));
            } else if (position == 11) {
                TextActivity.displayText.setTypeface(FontFace.font12(TextActivity.this.getApplicationContext()));
            } else if (position == 12) {
                TextActivity.displayText.setTypeface(FontFace.font13(TextActivity.this.getApplicationContext()));
            } else if (position == 13) {
                TextActivity.displayText.setTypeface(FontFace.font14(TextActivity.this.getApplicationContext()));
            } else if (position == 14) {
                TextActivity.displayText.setTypeface(FontFace.font15(TextActivity.this.getApplicationContext()));
            } else if (position == 15) {
                TextActivity.displayText.setTypeface(FontFace.font16(TextActivity.this.getApplicationContext()));
            } else if (position == 16) {
                TextActivity.displayText.setTypeface(FontFace.font17(TextActivity.this.getApplicationContext()));
            } else if (position == 17) {
                TextActivity.displayText.setTypeface(FontFace.font18(TextActivity.this.getApplicationContext()));
            } else if (position == 18) {
                TextActivity.displayText.setTypeface(FontFace.font19(TextActivity.this.getApplicationContext()));
            } else if (position == 19) {
                TextActivity.displayText.setTypeface(FontFace.font20(TextActivity.this.getApplicationContext()));
            } else if (position == 20) {
                TextActivity.displayText.setTypeface(FontFace.font21(TextActivity.this.getApplicationContext()));
            } else if (position == 21) {
                TextActivity.displayText.setTypeface(FontFace.font22(TextActivity.this.getApplicationContext()));
            } else if (position == 22) {
                TextActivity.displayText.setTypeface(FontFace.font23(TextActivity.this.getApplicationContext()));
            } else if (position == 23) {
                TextActivity.displayText.setTypeface(FontFace.font24(TextActivity.this.getApplicationContext()));
            } else if (position == 24) {
                TextActivity.displayText.setTypeface(FontFace.font25(TextActivity.this.getApplicationContext()));
            } else if (position == 25) {
                TextActivity.displayText.setTypeface(FontFace.font26(TextActivity.this.getApplicationContext()));
            } else if (position == 26) {
                TextActivity.displayText.setTypeface(FontFace.font27(TextActivity.this.getApplicationContext()));
            } else if (position == 27) {
                TextActivity.displayText.setTypeface(FontFace.font28(TextActivity.this.getApplicationContext()));
            } else if (position == 28) {
                TextActivity.displayText.setTypeface(FontFace.font29(TextActivity.this.getApplicationContext()));
            } else if (position == 29) {
                TextActivity.displayText.setTypeface(FontFace.font30(TextActivity.this.getApplicationContext()));
            } else if (position == 30) {
                TextActivity.displayText.setTypeface(FontFace.font31(TextActivity.this.getApplicationContext()));
            } else if (position == 31) {
                TextActivity.displayText.setTypeface(FontFace.font32(TextActivity.this.getApplicationContext()));
            }

            TextActivity.getFontGrid(TextActivity.this).startAnimation(AnimationUtils.loadAnimation(TextActivity.this.getApplicationContext(), R.anim.slide_down));
            TextActivity.getFontGrid(TextActivity.this).setVisibility(View.GONE);
        }
    }


    /**
     * Called by a sticker when it is touched; it hides the controls of every sticker, not only the
     * touched one.
     */
    class StickerTouchListener implements DemoStickerView.OnTouchSticker {
        public StickerTouchListener() {
        }

        @Override
        public void onStickerTouch() {
            TextActivity.hideStickerControlsFor(TextActivity.this);
        }
    }

    /**
     * The cast relies on this listener being attached only to StickerImageView instances, as
     * addStickerView does.
     */
    class StickerClickListener implements View.OnClickListener {
        public StickerClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Shows the controls of the sticker that was clicked.
            ((StickerImageView) view).setControlItemsHidden(false);
        }
    }

    /**
     * Applies every progress change at once, whether from the user or from setProgress, and stores
     * it in textSize so that a reopened dialog restores it.
     */
    class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
        public TextSizeListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textSize = progress;
            // The single-argument setTextSize reads the value as sp, so progress 25 gives 25sp
            // text.
            TextActivity.displayText.setTextSize(textSize);
        }

        /**
         * The start and end of a drag need no handling, because only the progress value matters.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The blur radius scales with the text: getTextSize is in pixels, so 50px text gets a 5px
     * radius. The new filter replaces any emboss filter on the same paint.
     */
    public final void applyBlurMask(TextView textView, BlurMaskFilter.Blur blur) {
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(textView.getTextSize() / 10.0f, blur);
        // The layer type is set before the filter, as in the other effect listeners.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setMaskFilter(blurMaskFilter);
    }


}
