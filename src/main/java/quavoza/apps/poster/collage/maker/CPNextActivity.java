/*
 * Builds a 9 by 9 picture grid from the chosen pictures, then lets the user cut a background to a
 * shape and adjust its look. onCreate picks the layout table that matches the picture count, fills
 * gridPictures, loads shape thumbnails from assets and queues two delayed runnables that finish
 * the setup. applyMask produces scaledMask, which gotoHigh, gotoShadow and gotoW take as their
 * base, while the apply methods filter whatever bitmap they are given. Most adjustments store
 * their output in currentBitmap and show it in mainImage. Each goto method sets exactly one mode
 * flag, and the seek bar listener is built with this activity.
 */
package quavoza.apps.poster.collage.maker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import quavoza.apps.poster.collage.maker.adapter.GridAdapter;
import quavoza.apps.poster.collage.maker.util.LutFilter;

@SuppressLint("NewApi")
public class CPNextActivity extends Activity {
	/**
	 * Static, so the chosen pictures outlive this activity instance; onBackPressed clears it. Its
	 * size, from 4 to 8, selects the layout table in onCreate.
	 */
	public static ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
	/**
	 * Holds 81 entries in row-major order, one per grid cell, with the same bitmap repeated
	 * wherever a table repeats an index.
	 */
	public static ArrayList<Bitmap> gridPictures = new ArrayList<Bitmap>();
	
	/**
	 * Written only by applyContrast, as a separate copy of its result.
	 */
	public static Bitmap contrastBitmap;
	LutFilter lutFilter;

	
	private ImageView mainImageSecond;
	/**
	 * currentBitmap is the latest adjusted image shown in mainImage; scaledMask is the cut-out
	 * made by applyMask and the starting point for the highlight, shadow and tint effects.
	 */
	Bitmap resultBitmap, scaledMask, grayscaleBitmap, lutBitmap,
			previewBitmap,whiteBitmap, backgroundBitmap, currentBitmap;
	Bitmap baseBitmap;
	RelativeLayout containLayout,mainContainer;
	HorizontalListView subListView;

	 private Bitmap maskSource;
     private Bitmap overlayMask;
	GridView gridView;
	/**
	 * All start false, and after any goto method runs exactly one of them is true.
	 */
	boolean isContrastMode = false, isSaturationMode = false,
			isHueMode = false, isBrightMode = false , isAmbiMode = false, isShadowMode = false, isWhiteMode = false, isHighMode = false;
			
	quavoza.apps.poster.collage.maker.adapter.ThumbnailAdapter thumbnailAdapter;
	HorizontalListView shapeListView ;

	ProgressDialog savingDialog;
	ImageView previewImage, mainImage, maskImage;
	SeekBar adjustSeekBar;
	quavoza.apps.poster.collage.maker.util.GrayscaleFilter grayscaleFilter;
	RelativeLayout adjustMenu;
	LinearLayout adjustPanel;
	HorizontalScrollView adjustScroll; 
	ImageView backButton, doneButton, saveButton;

	/**
	 * Each 9 by 9 table maps a grid cell to a 1-based index into pictures, so a 4 picks
	 * pictures.get(3). Only the first nine entries of each row are read.
	 */
	int layoutFour[][] = {

			{ 1, 2, 3, 4, 2, 3, 1, 4, 3 }, { 4, 3, 1, 2, 3, 4, 2, 3, 1 },
			{ 3, 2, 4, 1, 2, 3, 1, 4, 2 }, { 4, 1, 3, 2, 1, 4, 2, 3, 1 },
			{ 3, 2, 1, 4, 2, 3, 1, 4, 2 }, { 4, 3, 4, 2, 3, 4, 2, 3, 1 },
			{ 1, 2, 3, 4, 2, 3, 1, 4, 3, 1 }, { 4, 1, 2, 3, 1, 4, 2, 3, 1 },
			{ 3, 2, 4, 1, 2, 3, 1, 4, 2 } };

	int layoutFive[][] = {

			{ 1, 2, 3, 4, 5, 4, 3, 2, 1 }, { 3, 4, 5, 2, 1, 2, 5, 4, 3 },
			{ 5, 3, 2, 4, 3, 4, 1, 2, 5 }, { 4, 1, 3, 2, 5, 1, 2, 3, 4 },
			{ 1, 2, 3, 5, 4, 2, 3, 5, 1 }, { 3, 4, 5, 2, 1, 3, 5, 4, 2 },
			{ 2, 1, 3, 4, 5, 4, 3, 2, 1 }, { 5, 3, 2, 1, 3, 2, 4, 5, 3 },
			{ 4, 1, 3, 2, 5, 1, 2, 3, 4 } };

	int layoutSix[][] = {

			{ 1, 2, 3, 4, 5, 6, 2, 3, 1 }, { 6, 5, 4, 3, 2, 1, 4, 5, 3 },
			{ 4, 2, 1, 5, 1, 4, 3, 6, 5 }, { 5, 1, 2, 6, 4, 3, 5, 3, 4 },
			{ 3, 4, 5, 3, 1, 2, 6, 5, 1 }, { 4, 3, 6, 2, 5, 4, 3, 1, 5 },
			{ 2, 6, 5, 4, 3, 1, 2, 5, 6 }, { 1, 2, 3, 6, 5, 4, 1, 3, 2 },
			{ 5, 6, 4, 2, 3, 5, 4, 6, 3 } };

	int layoutSeven[][] = {

			{ 6, 4, 7, 5, 4, 3, 2, 1, 6 }, { 3, 5, 2, 4, 6, 7, 1, 7, 4 },
			{ 4, 7, 3, 1, 2, 5, 4, 6, 2 }, { 1, 2, 6, 4, 3, 2, 5, 7, 3 },
			{ 4, 5, 2, 7, 1, 6, 3, 4, 2 }, { 6, 6, 1, 3, 5, 2, 7, 5, 4 },
			{ 1, 7, 5, 2, 4, 3, 5, 6, 7 }, { 5, 7, 4, 6, 7, 1, 2, 4, 3 },
			{ 6, 5, 7, 4, 3, 4, 1, 3, 2 } };

	/**
	 * The seven-picture table with one cell in each row given to the eighth picture.
	 */
	int layoutEight[][] = {

			{ 6, 4, 7, 5, 8, 3, 2, 1, 6 }, { 3, 5, 2, 4, 6, 7, 1, 8, 4 },
			{ 8, 7, 3, 1, 2, 5, 4, 6, 2 }, { 1, 2, 6, 4, 3, 8, 5, 7, 3 },
			{ 4, 5, 8, 7, 1, 6, 3, 4, 2 }, { 6, 6, 1, 3, 5, 2, 7, 8, 4 },
			{ 1, 8, 5, 2, 4, 3, 5, 6, 7 }, { 5, 7, 4, 6, 8, 1, 2, 4, 3 },
			{ 6, 5, 7, 4, 3, 4, 1, 8, 2 } };

	String categoryNames[] = { "alphabet", "animal", "bird", "butterfly",
			"educational", "fish", "flower", "frame", "fruit", "geometric",
			"mermaid", "numeric", "transport", "tree", "other" };

	String shapeNames[];
	/**
	 * The progress fields hold seek bar positions that the ambi, high and shadow modes restore
	 * when opened.
	 */
	int containerHeight, containerWidth, brightnessProgress,
			contrastProgress, shadowProgress, whiteProgress,highProgress, ambiProgress,
			hueProgress, saturationProgress;
	/**
	 * shapeBitmaps holds one decoded thumbnail per asset in shapelist, in listing order, and backs
	 * thumbnailAdapter.
	 */
	ArrayList<Bitmap> shapeBitmaps = new ArrayList<Bitmap>(),
			extraBitmaps = new ArrayList<Bitmap>();
	
	ArrayList<Bitmap> categoryMasks = new ArrayList<Bitmap>();
	ArrayList<Bitmap> categoryShadows = new ArrayList<Bitmap>();
	

    

	/**
	 * Shifts each color channel by level minus 127, so 127 leaves the picture unchanged, 200 adds
	 * 73 and 0 subtracts 127, with results clamped to 0 to 255 and alpha kept. The input bitmap is
	 * drawn from, not changed.
	 */
	public void applyBrightness(Bitmap bm, int level) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    
	    Bitmap dest = Bitmap.createBitmap(width, height,  Bitmap.Config.ARGB_8888);
	    
	    level = level - 127;
	    
	    ColorMatrix matrix = new ColorMatrix();
	    matrix.set(new float[]{
	        1, 0, 0, 0, level,
	        0, 1, 0, 0, level,
	        0, 0, 1, 0, level,
	        0, 0, 0, 1, 0
	    });
	    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
	    Paint p = new Paint();
	    p.setColorFilter(filter);
	    
	    Canvas c = new Canvas(dest);
	    c.drawBitmap(bm, 0,0, p);
		currentBitmap = dest.copy(Config.ARGB_8888, true);
		mainImage.setImageBitmap(currentBitmap);
		mainImage.bringToFront();
		mainImage.invalidate();
	}
	// Cuts the background to the mask's shape and lays it over the shadow
	public void applyMask( Bitmap mask,Bitmap shadow) {
	    maskSource = mask.copy(Bitmap.Config.ARGB_8888, true);
	      scaledMask = Bitmap.createBitmap(maskSource.getWidth(), maskSource.getHeight(), Bitmap.Config.ARGB_8888);

		    // The mask sets the output size; backgroundBitmap must already be set and is stretched
		    // to that size.
		    Bitmap scaledBackground = Bitmap.createScaledBitmap(backgroundBitmap, scaledMask.getWidth(), scaledMask.getHeight(), true);
		    Canvas canvas = new Canvas(scaledMask);
		    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		    // DST_IN keeps the background already on the canvas only where the mask has alpha,
		    // scaling its alpha by the mask's, so the background takes the mask's outline.
		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		    if(scaledBackground!=null) {
		        canvas.drawBitmap(scaledBackground, 0, 0, null);
		    }else{
		        Log.d("DEBUG", "background is null");
		    }
		    canvas.drawBitmap(maskSource, 0,0, paint);
		    paint.setXfermode(null);
		    // Done keeps currentBitmap, so it starts as the new cut until an adjustment replaces it.
		    currentBitmap = scaledMask;

		    Bitmap scaledShadow = Bitmap.createScaledBitmap(shadow, scaledMask.getWidth(), scaledMask.getHeight(), true);
		    Bitmap finalImage = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas comboCanvas = new Canvas(finalImage);
		    comboCanvas.drawBitmap(scaledShadow, 0f, 0f, null);
		    // The cut-out background is drawn after the shadow so that it lands on top of it. Shadow
		    // pixels show only where the mask is transparent.
		    comboCanvas.drawBitmap(scaledMask, 0f, 0f, null);

		    mainImage.setImageBitmap(finalImage);
		    // Both main views show the combined image, and maskImage becomes visible with its own
		    // copy of the mask.
		    mainImageSecond.setImageBitmap(finalImage);
		    maskImage.setVisibility(View.VISIBLE);
		    maskImage.setImageBitmap(mask.copy(Bitmap.Config.ARGB_8888, true));
		} 
	

	/**
	 * Switches the bottom bar from shape picking to the adjustment tools; onBackPressed undoes
	 * exactly these changes and also hides the seek bar.
	 */
	public void adjust_effect(View v) { 
		adjustScroll.setVisibility(View.VISIBLE);
		adjustMenu.setVisibility(View.INVISIBLE);
		adjustPanel.setVisibility(View.VISIBLE);
		doneButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.GONE);
		shapeListView.setVisibility(View.GONE);
	}
	/**
	 * The scale factor is (level + 64) / 128. For example, level 64 gives 1.0 (no change), 0 gives
	 * 0.5 and 192 gives 2.0. Unlike the other adjustments, the result is also stored in the static
	 * contrastBitmap.
	 */
	public void applyContrast(Bitmap bm, int level) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    Bitmap dest = Bitmap.createBitmap(width, height,  Bitmap.Config.ARGB_8888);
	    double contrast = ((level + 64) / 128.0);

	    ColorMatrix matrix = new ColorMatrix();
	    // With zero offsets every channel is multiplied rather than stretched around mid gray: at
	    // level 128 the scale is 1.5, so a value of 100 becomes 150 and 200 is clamped to 255.
	    matrix.set(new float[]{
	        (float)contrast, 0, 0, 0, 0,
	        0, (float)contrast, 0, 0,  0,
	        0, 0, (float)contrast,0,  0,
	        0, 0, 0, 1, 0
	    });
	    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
	    Paint p = new Paint();
	    p.setColorFilter(filter);
	    
	    Canvas c = new Canvas(dest);
	    c.drawBitmap(bm, 0,0, p);
	    contrastBitmap = dest.copy(Config.ARGB_8888, true); 
		currentBitmap = dest.copy(Config.ARGB_8888, true);
		mainImage.setImageBitmap(currentBitmap);
		mainImage.bringToFront();
		mainImage.invalidate();
	}
	/**
	 * Level is divided by 200 to get the saturation, so 200 keeps the colors, 0 gives grayscale
	 * and 400 doubles saturation. The lock on the input bitmap keeps two calls on the same bitmap
	 * from drawing it at once.
	 */
	public void applySaturation(Bitmap original, int level) {
		synchronized (original) {
			ColorMatrix matrix = new ColorMatrix();
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
			Paint p = new Paint();
			p.setColorFilter(filter);
			Bitmap destImage = Bitmap.createBitmap(original.getWidth(),original.getHeight(),Bitmap.Config.ARGB_8888);
			matrix.setSaturation(level /200f);
			Canvas c = new Canvas(destImage);
			p.setColorFilter(new ColorMatrixColorFilter(matrix));
			c.drawBitmap(original, 0, 0, p);
			currentBitmap = destImage.copy(Config.ARGB_8888, true);
			mainImage.setImageBitmap(currentBitmap);
			mainImage.bringToFront();
			mainImage.invalidate();
		}
	}

	/**
	 * Restores the saved ambi position and shows currentBitmap, so this mode starts from the last
	 * adjustment.
	 */
	public void gotoAmbi(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		adjustSeekBar.setProgress(ambiProgress);
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = true;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = false;
		mainImage.setImageBitmap(currentBitmap);
		mainContainer.bringToFront();
	}
	/**
	 * Only switches the mode and shows the seek bar; its position is not reset and the image is
	 * not redrawn.
	 */
	public void gotoBright(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		isContrastMode = false;
		isBrightMode =  true;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = false;
	}
	/**
	 * Shows scaledMask through a fixed brightening filter; the seek bar position does not feed
	 * into it here.
	 */
	public void gotoHigh(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		adjustSeekBar.setProgress(highProgress);
		
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = true;
		mainImage.setImageBitmap(scaledMask);
		mainContainer.bringToFront();
		
		float highlight = 2f;
		// gamma is 2 to the power 0.4, about 1.32, so each RGB channel is scaled by roughly 1.32
		// and clamped while alpha stays the same.
		float gamma = (float) Math.pow(highlight, 0.4);

		  ColorMatrix colorMatrix = new ColorMatrix(new float[] {
		    gamma, 0, 0, 0, 0,
		    0, gamma, 0, 0, 0,
		    0, 0, gamma, 0, 0,
		    0, 0, 0, 1, 0
		  });

		  ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		  // The filter is set on the view, not drawn into a bitmap, so currentBitmap is not
		  // changed by this mode.
		  mainImage.setColorFilter(filter);

	}
	/**
	 * Like gotoBright, only switches the mode flag and shows the seek bar.
	 */
	public void gotoHue(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = true;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = false;
	}

	public void gotoSaturation(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = true;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = false;
	}
	
	/**
	 * Needs applyMask to have run first, since it reads scaledMask. Each call starts again from
	 * scaledMask, so repeated taps give the same image instead of stacking.
	 */
	public void gotoShadow(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		adjustSeekBar.setProgress(shadowProgress);
		
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = true;
		isWhiteMode = false;
		isHighMode = false;
		 Bitmap multiplyImage =  Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
		    Canvas canvas = new Canvas(multiplyImage);

		    Paint myPaint = new Paint();
		    myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
		       
		    canvas.drawBitmap(scaledMask.copy(Bitmap.Config.ARGB_8888, true),0,0,null);
		    // Overlaying opaque white brightens the copied cut-out; multiplying by the cut-out
		    // afterwards darkens it again by its own colors, deepening the dark areas.
		    canvas.drawColor(Color.argb(255, 255, 255, 255), PorterDuff.Mode.OVERLAY);
		  
		    myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		    canvas.drawBitmap(scaledMask.copy(Bitmap.Config.ARGB_8888, true),0,0,myPaint);
		    currentBitmap = multiplyImage;
			mainImage.setImageBitmap(currentBitmap);
			mainContainer.bringToFront();
	}
	
	/**
	 * Same overlay-then-multiply steps as gotoShadow, but with a fixed tint color in place of
	 * white, and the seek bar is set to 125 instead of being restored.
	 */
	public void gotoW(View v) {
		adjustSeekBar.setProgress(125);
		adjustSeekBar.setVisibility(View.VISIBLE);
		isContrastMode = false;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = true;
		isHighMode = false;
		whiteBitmap =  Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
		overlayMask = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
		    Canvas canvas = new Canvas(whiteBitmap);
		    Paint myPaint = new Paint();
		    myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
		    canvas.drawBitmap(scaledMask.copy(Bitmap.Config.ARGB_8888, true),0,0,null);
		    canvas.drawColor(Color.argb(255, 254, 238, 152), PorterDuff.Mode.OVERLAY);
		    myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		    canvas.drawBitmap(scaledMask.copy(Bitmap.Config.ARGB_8888, true),0,0,myPaint);
		    currentBitmap = whiteBitmap;
			mainImage.setImageBitmap(currentBitmap);
			mainContainer.bringToFront();
	}
	
	public void gotocontrast(View v) {
		adjustSeekBar.setVisibility(View.VISIBLE);
		isContrastMode = true;
		isBrightMode =  false;
		isSaturationMode = false;
		isHueMode = false;
		isAmbiMode = false;
		isShadowMode = false;
		isWhiteMode = false;
		isHighMode = false;
	}

	/**
	 * Back closes one layer at a time: the sub list first, then the adjustment panel, and only
	 * then the activity.
	 */
	@Override
	public void onBackPressed() {

		if (subListView.getVisibility() == View.VISIBLE) {
			subListView.setVisibility(View.GONE);
		} else {
			if (adjustPanel.getVisibility() == View.VISIBLE
					&& doneButton.getVisibility() == View.VISIBLE) {
				adjustPanel.setVisibility(View.GONE);
				adjustScroll.setVisibility(View.GONE);
				doneButton.setVisibility(View.GONE);
				adjustMenu.setVisibility(View.VISIBLE);
				shapeListView.setVisibility(View.VISIBLE);
				saveButton.setVisibility(View.VISIBLE);
				adjustSeekBar.setVisibility(View.GONE);
			} else
				super.onBackPressed();
			// Reached after closing the adjustment panel as well as on leaving, so the shared
			// picture lists are emptied in both cases.
			quavoza.apps.poster.collage.maker.util.EditState.bitmaps.clear();
			pictures.clear();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.nextactivity);

		// Any failure while loading the ad is ignored, so the screen still opens.
		try{
			AdRequest adRequest = new AdRequest.Builder().build();
	        AdView adView = (AdView) findViewById(R.id.adView);
	        adView.loadAd(adRequest);
			}catch(Exception ee){}
		
		mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
		adjustMenu = (RelativeLayout) findViewById(R.id.adjustm);
		adjustPanel = (LinearLayout) findViewById(R.id.adjust);
		mainImage = (ImageView) findViewById(R.id.mainImage);
		mainImageSecond = (ImageView) findViewById(R.id.mainImage2);
		adjustSeekBar = (SeekBar) findViewById(R.id.seekBar);
		adjustScroll = (HorizontalScrollView) findViewById(R.id.h_scroll);
		previewImage = (ImageView) findViewById(R.id.imageView);

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new DelayedBackClickListener(this));

		saveButton = (ImageView) findViewById(R.id.save);
		saveButton.setOnClickListener(new NextCaptureClickListener(this));

		doneButton = (ImageView) findViewById(R.id.done);

		maskImage = (ImageView) findViewById(R.id.imageViewmask);

	 
		// The dialog is shown before the grid is built. NextLoadRunnable starts, after 800 ms, the
		// task that snapshots the grid and hides it.
		savingDialog = ProgressDialog.show(CPNextActivity.this,getString(R.string.saving_title), getString(R.string.saving_to_sd), true);
		findViewById(R.id.progress).setVisibility(View.VISIBLE);

		// Fill the 9x9 grid from the chosen pictures using the table for their count
		switch (pictures.size()) {
		case 4:
			// Cleared first because the list is static and would otherwise grow past 81 entries on
			// a second visit.
			gridPictures.clear();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					gridPictures.add(pictures.get(layoutFour[i][j] - 1));
				}
			}
			break;
		case 5:
			gridPictures.clear();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					gridPictures.add(pictures.get(layoutFive[i][j] - 1));
				}
			}
			break;
		case 6:
			gridPictures.clear();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					gridPictures.add(pictures.get(layoutSix[i][j] - 1));
				}
			}
			break;
		case 7:
			gridPictures.clear();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					gridPictures.add(pictures.get(layoutSeven[i][j] - 1));
				}
			}
			break;
		case 8:
			gridPictures.clear();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					gridPictures.add(pictures.get(layoutEight[i][j] - 1));
				}
			}
			break;

		}

	
		adjustSeekBar
				.setOnSeekBarChangeListener(new NextSeekBarListener(this));
		
// grid
		containLayout = (RelativeLayout) findViewById(R.id.layout_contain);
		 
		 
		// The grid is filled above, before the adapter is given gridPictures.
		GridAdapter gridAdapter = new GridAdapter(CPNextActivity.this,
				gridPictures);
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setAdapter(gridAdapter); 

		// An IOException ends the loop, keeping the shapes decoded so far and leaving out the
		// rest.
		try {
			shapeNames = getAssets().list("shapelist");
			for (String name : shapeNames) {
				InputStream stream = getAssets().open("shapelist/" + name);
				shapeBitmaps.add(BitmapFactory.decodeStream(stream));
				stream.close();
			}
		} catch (IOException ex) {
		}

		
		subListView = (HorizontalListView) findViewById(R.id.subHorizontalListView);
		shapeListView = (HorizontalListView) findViewById(R.id.hlv);
		thumbnailAdapter = new quavoza.apps.poster.collage.maker.adapter.ThumbnailAdapter(CPNextActivity.this,
				shapeBitmaps);
		shapeListView.setAdapter(thumbnailAdapter);
 
		shapeListView
				.setOnItemClickListener(new NextShapeItemClickListener(this));


		subListView.setOnItemClickListener(new NextItemPairClickListener(this));
		
 
		if (containLayout.getVisibility() == View.GONE)
			containLayout.setVisibility(View.VISIBLE);

		// Both runnables run on this thread's looper, and NextSetupRunnable is queued 200 ms
		// later, so it runs after NextLoadRunnable.
		new Handler().postDelayed(new NextLoadRunnable(this), 800);
 
		new Handler().postDelayed(new NextSetupRunnable(this), 1000);
		
		doneButton.setOnClickListener(new NextModeClickListener(this));
		 
	}

}
