/*
 * Shows the bitmap held in EditState.selectedBitmap on a StickerView, where text and sticker
 * overlays are added. setText and gotoHome start the text editor and the sticker picker with
 * request codes 100 and 300. On RESULT_OK, onActivityResult either renders EditState's text,
 * colour and font with createTextBitmap or takes EditState.stickerDrawable, then adds the result
 * to the StickerView. EditState is the shared channel between these screens. Back, save, share and
 * exit confirmation go to separate listener objects that each receive this activity.
 */
package quavoza.apps.poster.collage.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.StickerView;

import quavoza.apps.poster.collage.maker.util.EditState;

@SuppressLint("NewApi")
public class CPFinalSaveActivity extends Activity {

	String cameraFileName;

	ImageView btnBack;
	ImageView btnSave, btnShare;

	SharedPreferences prefs;

	boolean saved = false;

	/**
	 * Preference value read in onCreate before it is flipped.
	 */
	boolean firstTimeHair;

	InterstitialAd interstitialAd;

	StickerView stickerView;

	/**
	 * Asks the media scanner to index the file so gallery apps can find it. MIME type and callback
	 * are null, so the type is inferred from the file and completion is not reported.
	 */
	final void updateMedia(String destinationPath) {
		Log.e("LOG_TAG", "updateMedia: " + destinationPath);
		Log.e("m in update media....", "updateMedia: " + destinationPath);

		MediaScannerConnection.scanFile(getApplicationContext(),
				new String[] { destinationPath }, null, null);

	}

	/**
	 * Renders text as a centred, bold, anti-aliased bitmap at 26 × density pixels. Each line gets
	 * the height of the whole text's bounds, lines are spaced by 20% of that height, and 10 ×
	 * density of padding goes above and below. For example, at density 2 with two lines and a
	 * bounds height of 40, height = 80 + 40 + 8 = 128.
	 */
	public Bitmap createTextBitmap(Context context, String text, int color,
			String fontName) {

		float scale = getResources().getDisplayMetrics().density;
		float textSize = 26 * scale;

		Paint paint = new Paint();
		float width = paint.measureText(text);
		paint.setTextSize(textSize);
		paint.setFakeBoldText(true);
		paint.setColor(color);
		paint.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
		paint.setAntiAlias(true);
		paint.setTextSkewX(0);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);

		String[] lines = text.split("\n");
		float height = bounds.height() * lines.length + (10 * scale) * 2
				+ (lines.length - 1) * (bounds.height() * 0.2f);

		// Picks the line with the most characters, keeping the earlier one on ties. It compares
		// character counts, not measured widths.
		int longestLine = 0;
		for (int i = 0; i < lines.length - 1; i++) {
			if (lines[i + 1].length() > lines[longestLine].length()) {
				longestLine = i + 1;
			}
		}

		width = paint.measureText(lines[longestLine]) + 50 * (int) scale;

		Bitmap bm = Bitmap.createBitmap((int) (width), (int) height,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bm);
		for (int i = 0; i < lines.length; ++i) {

			paint.setTextAlign(Paint.Align.CENTER);
			final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
			// Each line's slot runs from topNew to bottomNew. tmpY centres the font's
			// top-to-bottom extent in that slot and turns it into a baseline by subtracting
			// fmi.top, which is negative.
			final int topNew = (int) (10 * scale + i * bounds.height() + i
					* (bounds.height() * 0.2f));
			final int bottomNew = (int) ((i + 1) * bounds.height() + 10
					* scale + i * (bounds.height() * 0.2f));
			final int tmpY = topNew + (bottomNew - topNew - fmi.bottom + fmi.top)
					/ 2 - fmi.top;

			// With Align.CENTER, x is each line's midpoint, so all lines centre on width / 2.
			canvas.drawText(lines[i], (int) (width / 2), tmpY, paint);

		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bm;
	}

	/**
	 * This method and resetFirstTimeHair write opposite values to the same key with a synchronous
	 * commit. onCreate calls whichever one flips the stored value, so the value alternates on
	 * every creation.
	 */
	public void markFirstTimeHairSeen() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("FirsTime_Hair", false);
		editor.commit();
	}

	public void resetFirstTimeHair() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("FirsTime_Hair", true);

		editor.commit();
	}

	public void gotoHome(View view) {
		startActivityForResult(new Intent(this, CPDifferentStickerActivity.class), 300);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code adds nothing, and the super call runs in every case.
		if (resultCode == RESULT_OK) {

			if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

				Bitmap textBMO = createTextBitmap(CPFinalSaveActivity.this,
						EditState.defaultText, EditState.textColor,
						EditState.fontPath);

				Drawable d = new BitmapDrawable(getResources(), textBMO);
				stickerView.addSticker(d);
			}

			if (requestCode == 300) {
				stickerView.addSticker(EditState.stickerDrawable);

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Only the positive button has a listener; the negative button just dismisses the dialog
		// and the screen stays open.
		new AlertDialog.Builder(
				CPFinalSaveActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage("Do you want to exit?")
				.setPositiveButton(getResources().getString(R.string.yes),
						new ExitConfirmListener(this))
				.setNegativeButton(getResources().getString(R.string.no), null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.save_activity);

		// The interstitial is loaded here but never shown by this class. Setup exceptions are
		// swallowed.
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(CPFinalSaveActivity.this);

		firstTimeHair = prefs.getBoolean("FirsTime_Hair", true);
		if (firstTimeHair) {
			markFirstTimeHairSeen();
		} else {
			resetFirstTimeHair();
		}

		btnBack = (ImageView) findViewById(R.id.mBack);
		btnBack.setOnClickListener(new BackPressClickListener(CPFinalSaveActivity.this));

		RelativeLayout.LayoutParams saveLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		btnSave = (ImageView) findViewById(R.id.save);
		btnShare = (ImageView) findViewById(R.id.share);

		stickerView = (StickerView) findViewById(R.id.iv_saved);

		// The StickerView gets a mutable ARGB_8888 copy, so edits do not touch the EditState
		// bitmap.
		stickerView.setImageBitmap(EditState.selectedBitmap.copy(
				Bitmap.Config.ARGB_8888, true));
		
		btnShare.setOnClickListener(new ShareButtonListener(CPFinalSaveActivity.this));
		
		btnSave.setOnClickListener(new SaveClickListener(CPFinalSaveActivity.this));

	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("mCameraFileName", cameraFileName);
		super.onSaveInstanceState(outState);
	}

	public void setText(View view) {

		// Request code 100 is the code onActivityResult turns into a text sticker.
		Intent editTextIntent = new Intent(getApplicationContext(),
				CPEditTextActivity.class);
		startActivityForResult(editTextIntent, 100);

	}

}
