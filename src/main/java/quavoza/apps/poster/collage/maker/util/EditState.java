/*
 * Holds editor state in static fields that any screen can read or write: text colour, font path,
 * sticker choices, preset ids and a shared bitmap list. Nothing resets these values, so they last
 * as long as the process.
 */
package quavoza.apps.poster.collage.maker.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;

public class EditState {

	public static Bitmap selectedBitmap;
	public static int textColor = Color.BLACK;
	public static String fontPath = "fontfile/0.ttf";
	public static String selectedSticker;
	public static String defaultText = "Add Text";
	public static Drawable stickerDrawable;
	public static String[] presetIds = {"2","8","10","11","14","15","16","17","20","21","22","27","38"};
	/**
	 * Copies presetIds into a list once, at class load; later writes to the array do not change
	 * the list.
	 */
	public static ArrayList<String> presetList = new ArrayList<String>(Arrays.asList(presetIds));
	public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    @SuppressLint("NewApi")
	public static void addBitmap(Bitmap bitmap)
    {
        // Caps the list at nine bitmaps; further calls are ignored without any signal to the
        // caller.
        if(bitmaps.size() < 9)
            bitmaps.add(bitmap);
    }
}
