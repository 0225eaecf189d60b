/*
 * Recolours a bitmap with a 3D colour lookup table run through RenderScript. applyLut builds a 64
 * by 64 by 64 cube from a lookup bitmap of 64-pixel tiles, loads it into a ScriptIntrinsic3DLUT
 * and runs it over a copy of the input. Construction must come first, because it creates the
 * RenderScript context that all the later calls use.
 */
package quavoza.apps.poster.collage.maker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.Type;
import android.util.Log;

@SuppressLint("NewApi")
public class LutFilter {

	private final int lutSizeX = 64;
	private final int lutSizeY = 64;
	private final int lutSizeZ = 64;
	/**
	 * Static, so each new LutFilter replaces the context used by every instance.
	 */
	private static RenderScript renderScript;
	Context context;

	public LutFilter(Context context) {
		this.context = context;
		renderScript = RenderScript.create(context);
	}

	/*
	 * Pass in a rendering context and a preconfigured lut bitmap, return a
	 * fully configured allocation that contains all the lut colors.
	 */
	private synchronized Allocation buildLutAllocation(RenderScript rsc,
			Bitmap lutBitmap) {
		Allocation lutCube = null;

		Type.Builder tb = new Type.Builder(rsc, Element.U8_4(rsc));
		tb.setX(lutSizeX);
		tb.setY(lutSizeY);
		tb.setZ(lutSizeZ);
		lutCube = Allocation.createTyped(rsc, tb.create());

		// Opaque alpha mask, ORed into every table entry.
		int alpha = 0xff << 24;
		int widthPixels = lutBitmap.getWidth();
		int heightPixels = lutBitmap.getHeight();
		// Both arrays are sized from the bitmap, while the loops fill 64 cubed entries, so a 512
		// by 512 bitmap holds exactly 262144.
		int[] rgb = new int[widthPixels * heightPixels];
		int[] lutColors = new int[widthPixels * heightPixels];
		lutBitmap.getPixels(lutColors, 0, widthPixels, 0, 0, widthPixels,
				heightPixels);

		for (int z = 0; z < lutSizeZ; z++) {
			for (int y = 0; y < lutSizeY; y++) {
				for (int x = 0; x < lutSizeX; x++) {
					try {
						// The lut bitmap holds the z slices as 64x64 tiles,
						// eight tiles per row.
						int pixel = lutColors[(z / 8) * widthPixels * lutSizeZ
								+ (z % 8) * lutSizeZ + (y * widthPixels + x)];
						// Swap the red and blue channels and force full alpha.
						pixel = alpha | ((pixel >> 16) & 0xFF)
								| (((pixel >> 8) & 0xFF) << 8)
								| ((pixel & 0xFF) << 16);
						// Destination index is z*4096 + y*64 + x; for z 1, y 2, x 3 that gives
						// 4227, read from source index 0 + 64 + 2*512 + 3 = 1091 in a
						// 512-pixel-wide bitmap.
						rgb[(z * lutSizeZ * lutSizeZ) + y * lutSizeZ + x] = pixel;
					} catch (Exception e) {
						Log.e("Exception", ""+e);
					}
				}
			}
		}

		try {
			// Fills the whole cube from the packed array in one copy.
			lutCube.copyFromUnchecked(rgb);
		} catch (Exception e) {
		}

		return lutCube;
	}

	private ScriptIntrinsic3DLUT createLut(Bitmap lutBitmap) {
		ScriptIntrinsic3DLUT lut3d = ScriptIntrinsic3DLUT.create(renderScript,
				Element.RGBA_8888(renderScript));
		lut3d.setLUT(buildLutAllocation(renderScript, lutBitmap));
		return lut3d;
	}

	/**
	 * The output bitmap matches the input's size and config; the lookup cube is rebuilt from
	 * lutBitmap on every call.
	 */
	public Bitmap applyLut(Bitmap originalBmp, Bitmap lutBitmap) {
		Bitmap filteredBmp = Bitmap.createBitmap(originalBmp.getWidth(),
				originalBmp.getHeight(), originalBmp.getConfig());
		ScriptIntrinsic3DLUT lut = createLut(lutBitmap);
		Allocation inputAllocation = Allocation.createFromBitmap(renderScript,
				originalBmp);
		Allocation outputAllocation = Allocation.createFromBitmap(renderScript,
				filteredBmp);
		lut.forEach(inputAllocation, outputAllocation);
		outputAllocation.copyTo(filteredBmp);
		return filteredBmp;
	}
}
