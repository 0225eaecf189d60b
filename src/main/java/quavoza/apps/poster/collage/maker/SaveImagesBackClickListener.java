/*
 * Back button handler for CPSave_Images_ShowActivity that behaves like the system back key by
 * calling onBackPressed.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;

class SaveImagesBackClickListener implements View.OnClickListener {

    final private CPSave_Images_ShowActivity activity;

    SaveImagesBackClickListener(CPSave_Images_ShowActivity CPSave_Images_ShowActivity) {
        activity = CPSave_Images_ShowActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
