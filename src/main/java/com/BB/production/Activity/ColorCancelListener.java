package com.BB.production.Activity;

import android.content.DialogInterface;

/**
 * Cancel in the text colour picker: closes it, the text keeps its colour.
 */
public class ColorCancelListener implements DialogInterface.OnClickListener {
    private final TextActivity activity;

    public ColorCancelListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
