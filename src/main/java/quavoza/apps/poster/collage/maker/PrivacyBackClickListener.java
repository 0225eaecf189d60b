/*
 * Back button handler for CPPrivacyPolicyActivity that behaves like the system back key by calling
 * onBackPressed.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {

    final private CPPrivacyPolicyActivity activity;

    PrivacyBackClickListener(CPPrivacyPolicyActivity CPPrivacyPolicyActivity) {
        activity = CPPrivacyPolicyActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
