/*
 * On a shape tap, starts a new AssetLoadTask for the tapped position; each tap creates its own
 * task instead of reusing one.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;
import android.widget.AdapterView;

class NextShapeItemClickListener implements AdapterView.OnItemClickListener {

    final private CPNextActivity activity;

    NextShapeItemClickListener(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new AssetLoadTask(activity, position).execute(new Void[0]);
    }
}
