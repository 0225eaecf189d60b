/*
 * Handles a tap in the sticker grid. It looks up the tapped file name in the activity's
 * stickerFiles array and decodes that image from the sticker/s1 asset folder. It then passes the
 * drawable back through EditState and closes the screen with RESULT_OK.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

import quavoza.apps.poster.collage.maker.util.EditState;

class DefaultStickerClickListener implements AdapterView.OnItemClickListener {

    final private CPDifferentStickerActivity activity;

    DefaultStickerClickListener(CPDifferentStickerActivity CPDifferentStickerActivity) {
        activity = CPDifferentStickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes stickerFiles directly, so the grid must list its items in the same
            // order as that array.
            EditState.selectedSticker = activity.stickerFiles[position];
            InputStream stream = activity.getAssets().open("sticker/s1/" + EditState.selectedSticker);
            activity.drawable = new BitmapDrawable(BitmapFactory.decodeStream(stream));
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even when opening the asset failed, so stickerDrawable then receives whatever
        // drawable the activity held before.
        EditState.stickerDrawable = activity.drawable;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
