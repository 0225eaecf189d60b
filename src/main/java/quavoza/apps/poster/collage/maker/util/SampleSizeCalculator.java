package quavoza.apps.poster.collage.maker.util;

import android.graphics.BitmapFactory;

public class SampleSizeCalculator {

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int sampleSize = 1;

		// Images already within the requested size keep a sample size of 1. reqWidth and reqHeight
		// must be positive.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width
			sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		// This offers some additional logic in case the image has a strange
		// aspect ratio. For example, a panorama may have a much larger
		// width than height. In these cases the total pixels might still
		// end up being too large to fit into memory. So we should ideally
		// check the total pixel count and keep dividing it until we have
		// a file small enough.
		final float totalPixels = width * height;

		// The sampled pixel count may be at most twice the requested one.
		final float totalReqPixelsCap = reqWidth * reqHeight * 2;

		// Sampling divides each side by sampleSize, so the pixel count drops by its square.
		// Example: width 8000, height 1000 and 500x500 requested give a start of 2. Then
		// 8,000,000/16 = 500,000 is not above the 500,000 cap, so the result is 4.
		while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
			sampleSize++;
		}

		// The result need not be a power of two. BitmapFactory may round it down.
		return sampleSize;
	}
}
