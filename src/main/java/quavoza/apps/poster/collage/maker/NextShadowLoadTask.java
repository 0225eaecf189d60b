/*
 * A task whose background step does nothing, so all its work runs in onPostExecute on the UI
 * thread. That step snapshots containLayout into backgroundBitmap, hides the layout, applies the
 * first shape with the shadow from shapelistshadow/01.png, and closes the loading UI.
 */
package quavoza.apps.poster.collage.maker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class NextShadowLoadTask extends AsyncTask<Void, Void, Void> {

    final private CPNextActivity activity;

    NextShadowLoadTask(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        activity.containLayout.setDrawingCacheEnabled(true);
        // The copy is taken while caching is on, and caching is switched off right after, so only
        // the copy survives.
        activity.backgroundBitmap = activity.containLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        activity.containLayout.setDrawingCacheEnabled(false);
        activity.containLayout.setVisibility(View.GONE);

        try {
            InputStream stream = activity.getAssets().open("shapelistshadow/01.png");
            // shapeBitmaps must already hold at least one bitmap, or get(0) throws.
            activity.applyMask(activity.shapeBitmaps.get(0), BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This runs after the try block, so the loading UI closes even when the shadow asset fails
        // to open.
        activity.savingDialog.dismiss();
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
