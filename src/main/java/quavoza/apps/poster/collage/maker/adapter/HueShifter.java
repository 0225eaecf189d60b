/*
 * Returns a copy of a bitmap in which every pixel keeps its own saturation, value and alpha but
 * takes one fixed hue, so the whole image is tinted a single colour.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class HueShifter {

	public static Bitmap adjustHue(Bitmap original, float hue){
		Bitmap newBitmap = original.copy(original.getConfig(), true);
        final int width = newBitmap.getWidth();
        final int height = newBitmap.getHeight();
        float[] hsv = new float[3];
        for(int y = 0; y <  height; y++){
        	for(int x = 0; x < width; x++){
        		int pixel = newBitmap.getPixel(x, y);
        		Color.colorToHSV(pixel, hsv);
        		// Overwrites the hue rather than offsetting it, so a hue of 120 turns red, blue
        		// and green pixels alike into green, while gray pixels stay gray.
        		hsv[0] = hue;
        		int color = Color.HSVToColor(Color.alpha(pixel), hsv);
        		newBitmap.setPixel(x, y, color);
        	}
        }
        return newBitmap;
	}
}
