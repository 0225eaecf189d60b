/*
 * Switches CPNextActivity's controls from adjustment mode back to shape mode. It hides the done
 * button, the adjust panel, its scroll area and the seek bar, and shows the save button, the shape
 * list and the adjust menu.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;

class NextModeClickListener implements View.OnClickListener {

    final private CPNextActivity activity;

    NextModeClickListener(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void onClick(View v) {
        activity.doneButton.setVisibility(View.GONE);
        activity.adjustScroll.setVisibility(View.GONE);
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.adjustPanel.setVisibility(View.GONE);
        activity.shapeListView.setVisibility(View.VISIBLE);
        activity.adjustMenu.setVisibility(View.VISIBLE);
        activity.adjustSeekBar.setVisibility(View.GONE);
        // Carries the currently shown bitmap forward as scaledMask, which later contrast,
        // saturation and brightness changes read from.
        activity.scaledMask = activity.currentBitmap;
    }
}
