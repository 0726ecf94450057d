/*
 * Holds the screen and the hint AlertDialog it belongs to; its click handler closes that
 * AlertDialog when OK is pressed on the gradient hint.
 */
package com.BB.production.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * OK on the gradient hint: closes the hint.
 */
public class GradientHintOkListener implements DialogInterface.OnClickListener {
    private final TextActivity activity;
    private final AlertDialog dialog;

    public GradientHintOkListener(TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Closes the dialog given to the constructor rather than the dialogInterface argument, so
        // this listener always acts on that one AlertDialog.
        dialog.dismiss();
    }
}
