package com.BB.production.Activity;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * OK in the text colour picker: keeps the colour and paints the preview text with it.
 */
public class ColorOkListener implements ColorPickerClickListener {
    private final TextActivity activity;

    public ColorOkListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        activity.colorValue = color;
        TextActivity.displayText.setTextColor(color);
    }
}
