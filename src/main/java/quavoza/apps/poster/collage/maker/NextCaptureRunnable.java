/*
 * Captures CPNextActivity's mainContainer into an immutable ARGB_8888 bitmap through the drawing
 * cache and stores it in EditState.selectedBitmap. It then opens CPFinalSaveActivity and finishes
 * the current screen.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import quavoza.apps.poster.collage.maker.util.EditState;

class NextCaptureRunnable implements Runnable {

    final private NextCaptureClickListener listener;

    NextCaptureRunnable(NextCaptureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mainContainer.setDrawingCacheEnabled(true);
        listener.activity.mainContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cache is copied first because disabling caching on the next line discards the cached
        // bitmap.
        Bitmap bitmap = listener.activity.mainContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        listener.activity.mainContainer.setDrawingCacheEnabled(false);

        EditState.selectedBitmap = bitmap;
        Log.e("NextActivity", "is working");
        listener.activity.startActivity(new Intent(listener.activity, CPFinalSaveActivity.class));
        listener.activity.finish();
    }
}
