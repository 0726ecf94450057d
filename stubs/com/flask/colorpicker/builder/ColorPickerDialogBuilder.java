// Stands in for the colour picker library's dialog builder (QuadFlask's colorpicker, which no
// registry here serves): a dialog of colour swatches (see ColorPickerView), a label showing the
// selected colour, and OK / cancel buttons.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final Context context;
    private int selected = Color.WHITE;
    private ColorPickerView.WHEEL_TYPE style = ColorPickerView.WHEEL_TYPE.FLOWER;
    private int density = 10;
    private OnColorSelectedListener selectedListener;
    private String okText = "OK";
    private ColorPickerClickListener okListener;
    private String cancelText = "Cancel";
    private DialogInterface.OnClickListener cancelListener;
    private boolean showLabel;
    private int labelColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /** Start colour. */
    public ColorPickerDialogBuilder initialColor(int color) {
        selected = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE style) {
        this.style = style;
        return this;
    }

    /** Swatches across. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    /** Shows the selected colour's code. */
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        // In this stub the colour code appears only as a read-only label under the swatches; in
        // the library, showColorEdit adds an editable hex field, and typing a code there also
        // changes the selected colour.
        showLabel = show;
        return this;
    }

    /** Colour of the code's text. */
    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        labelColor = color;
        return this;
    }

    public Dialog build() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(labelColor);
        label.setVisibility(showLabel ? TextView.VISIBLE : TextView.GONE);
        showSelected(label);
        content.addView(new ColorPickerView(context, style, density, new ColorPickerView.Listener() {
            @Override
            public void onSwatch(int color) {
                selected = color;
                showSelected(label);
                if (selectedListener != null) {
                    selectedListener.onColorSelected(color);
                }
            }
        }));
        content.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okListener != null) {
                            // In this stub allColors always holds just the one selected colour,
                            // while the library fills it with the colours of all its picker slots.
                            okListener.onClick(dialog, selected, new Integer[]{selected});
                        }
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    private void showSelected(TextView label) {
        label.setText(String.format("#%08X", selected));
        label.setBackgroundColor(selected);
    }
}
