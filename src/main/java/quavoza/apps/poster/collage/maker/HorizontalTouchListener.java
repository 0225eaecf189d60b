/*
 * Forwards every touch on the view to the list's gestureDetector and returns the detector's
 * result, so the event counts as consumed only when the detector handled it.
 */
package quavoza.apps.poster.collage.maker;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener {

    final private HorizontalListView listView;

    HorizontalTouchListener(HorizontalListView HorizontalListView) {
        listView = HorizontalListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
