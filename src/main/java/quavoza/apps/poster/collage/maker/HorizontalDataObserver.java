/*
 * Reacts to adapter data events on HorizontalListView. On a change it marks the data dirty and
 * requests a new layout. On invalidation it additionally calls reset before the relayout. Both
 * paths first clear endReached and the touch state.
 */
package quavoza.apps.poster.collage.maker;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {

    final private HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView HorizontalListView) {
        listView = HorizontalListView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.endReached = false;
        listView.resetTouchState();
        listView.invalidate();
        listView.requestLayout();
    }
    @Override
    public void onInvalidated() {
        listView.endReached = false;
        listView.resetTouchState();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }

}
