/*
 * Works like the single-folder sticker handler, but reads from the asset subfolder given at
 * construction. On a tap it records the chosen file name and decodes sticker/<folder>/<name> into
 * the activity's drawable. It publishes that drawable through EditState and finishes with
 * RESULT_OK.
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

class DifferentStickerClickListener implements AdapterView.OnItemClickListener {

    /**
     * Asset subfolder under sticker/ that holds the files named in stickerFiles; for example,
     * folder s2 and file a.png resolve to sticker/s2/a.png.
     */
    final private String folder;
    final private CPDifferentStickerActivity activity;

    DifferentStickerClickListener(CPDifferentStickerActivity CPDifferentStickerActivity, String folder) {
        activity = CPDifferentStickerActivity;
        this.folder = folder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            EditState.selectedSticker = activity.stickerFiles[position];
            InputStream stream = activity.getAssets().open("sticker/" + folder + "/" + EditState.selectedSticker);
            activity.drawable = new BitmapDrawable(BitmapFactory.decodeStream(stream));
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached after an IOException too, in which case the previously held drawable is
        // handed back unchanged.
        EditState.stickerDrawable = activity.drawable;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
