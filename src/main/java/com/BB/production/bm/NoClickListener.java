package com.BB.production.bm;

import android.view.View;

/**
 * No in Back's exit dialog: closes Back, so the Home screen under it shows again.
 */
public class NoClickListener implements View.OnClickListener {
    public final Back back;

    public NoClickListener(Back back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        back.finish();
    }
}
