/*
 * Prepares CPNextActivity's editing state. It records the preview size, creates the grayscale and
 * LUT filters, and derives working bitmaps from scaledMask: a mutable result copy, a base copy, a
 * grayscale version and a LUT-filtered preview. Finally it sizes containLayout to mainImage's
 * current size, centered in its parent.
 */
package quavoza.apps.poster.collage.maker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RelativeLayout;

import quavoza.apps.poster.collage.maker.util.GrayscaleFilter;
import quavoza.apps.poster.collage.maker.util.LutFilter;

class NextSetupRunnable implements Runnable {

    final private CPNextActivity activity;

    NextSetupRunnable(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void run() {
        // View sizes read as zero until measurement, so this must run after the preview has been
        // laid out.
        activity.containerWidth = activity.previewImage.getWidth();
        activity.containerHeight = activity.previewImage.getHeight();

        Log.d("NextActivity", "containerWidth:" + activity.containerWidth);
        Log.d("NextActivity", "containerHeight:" + activity.containerHeight);
        activity.grayscaleFilter = new GrayscaleFilter();
        activity.lutFilter = new LutFilter(activity.getBaseContext());
        // scaledMask must be non-null here, because every other bitmap below is derived from this
        // mutable copy.
        activity.resultBitmap = activity.scaledMask.copy(Bitmap.Config.ARGB_8888, true);
        Log.e("NextActivity", "result" + String.valueOf(activity.scaledMask));
        activity.baseBitmap = activity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        activity.previewBitmap = activity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The grayscale filter receives its own copy rather than resultBitmap itself.
        activity.grayscaleBitmap = activity.grayscaleFilter.toGrayscale(activity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true));
        activity.lutBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cre_lut_kdynamic);
        activity.previewBitmap = activity.lutFilter.applyLut(activity.resultBitmap, activity.lutBitmap);

        // mainImage must also be laid out already, or these parameters get zero width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.mainImage.getWidth(), activity.mainImage.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.containLayout.setLayoutParams(params);
    }
}
