/*
 * Makes a gray copy of a bitmap by drawing it through a colour-matrix filter with saturation set
 * to zero onto a new ARGB_8888 bitmap of the same size. The fields factor and limit are not read
 * by the shown code.
 */
package quavoza.apps.poster.collage.maker.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

@SuppressLint("NewApi")
public class GrayscaleFilter {

	final float factor = .4f;
	final float limit = 7.5f;
	
	private ColorMatrix grayscaleMatrix() {
		ColorMatrix grayscaleMatrix = new ColorMatrix();
		// Saturation zero turns each pixel's red, green and blue into the same luminance-weighted
		// sum; alpha passes through unchanged.
		grayscaleMatrix.setSaturation(0.0f);
		return grayscaleMatrix;
	}
	
	public Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();    

        // The output is always ARGB_8888, whatever the source config.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix()));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
}
