package com.BB.production.bm;

import android.view.View;

/**
 * Yes in Back's exit dialog: leaves the app (Back and the Home screen under it).
 */
public class YesClickListener implements View.OnClickListener {
    public final Back back;

    public YesClickListener(Back back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        back.finishAffinity();
    }
}
