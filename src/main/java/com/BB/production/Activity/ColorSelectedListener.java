package com.BB.production.Activity;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * A swatch tap in the text colour picker: the choice takes effect only on OK.
 */
public class ColorSelectedListener implements OnColorSelectedListener {
    private final TextActivity activity;

    public ColorSelectedListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
    }
}
