package com.BB.production.bhavik;

import unnamed.PrivacyPolicyDialog;

/**
 * The terms dialog's buttons: Accept only closes the dialog; Cancel closes the app.
 */
public class PrivacyAcceptListener implements PrivacyPolicyDialog.OnClickListener {
    public final HomeActivity activity;

    public PrivacyAcceptListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
