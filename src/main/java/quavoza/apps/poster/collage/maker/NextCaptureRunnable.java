package quavoza.apps.poster.collage.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import quavoza.apps.poster.collage.maker.util.EditState;

/**
 * Snapshots mainContainer into a bitmap and opens CPFinalSaveActivity with it.
 */
class NextCaptureRunnable implements Runnable {

    final private NextCaptureClickListener l;

    NextCaptureRunnable(NextCaptureClickListener i) {
        l = i;
    }

    @Override
    public void run() {
        l.activity.mainContainer.setDrawingCacheEnabled(true);
        l.activity.mainContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The copy keeps the pixels after the drawing cache is disabled on the next line.
        Bitmap bitmap = l.activity.mainContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        l.activity.mainContainer.setDrawingCacheEnabled(false);

        // Set before startActivity so the capture is in place when CPFinalSaveActivity opens.
        EditState.selectedBitmap = bitmap;
        Log.e("NextActivity", "is working");
        l.activity.startActivity(new Intent(l.activity, CPFinalSaveActivity.class));
        l.activity.finish();
    }
}
