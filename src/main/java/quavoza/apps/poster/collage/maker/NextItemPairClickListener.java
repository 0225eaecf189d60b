/*
 * On an item tap, applies the mask and shadow stored at that position, so categoryMasks and
 * categoryShadows must line up with the list and with each other.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;
import android.widget.AdapterView;

class NextItemPairClickListener implements AdapterView.OnItemClickListener {

    final private CPNextActivity activity;

    NextItemPairClickListener(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.applyMask(activity.categoryMasks.get(position), activity.categoryShadows.get(position));
    }
}
