/*
 * Shows one saved image whose file path arrives in the "imageID" intent extra, with buttons to go
 * back, share and delete it. Back and delete both leave through onBackPressed, which first shows
 * the interstitial if it has finished loading. Share sends the same path as a file Uri through an
 * ACTION_SEND chooser.
 */
package quavoza.apps.poster.collage.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class CPImage_Activity extends Activity implements View.OnClickListener {

	/**
	 * Created and loaded in onCreate. onBackPressed shows it only when isLoaded is true.
	 */
	private InterstitialAd interstitialAd;

	String imagePath;
	ImageButton btnShare, btnBackGallery;
	ImageButton btnDelete;
	String appName;
	Context context;

	
	/**
	 * Deletes the MediaStore Files row whose DATA column equals the canonical path, or the
	 * absolute path if getCanonicalPath throws. If no row matched and the absolute path differs,
	 * as with a symbolic link, it retries with the absolute path. Every exception is swallowed, so
	 * callers see no failure.
	 */
	@SuppressLint("NewApi")
	public static void deleteFromMediaStore(final ContentResolver cr,
			final File file) {

		try {
			String canonicalPath;
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (final IOException e) {
				canonicalPath = file.getAbsolutePath();
			}

			final Uri uri = MediaStore.Files.getContentUri("external");

			if (cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
					new String[] { canonicalPath }) == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
							new String[] { absolutePath });
				}
			}
		} catch (final Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Ad exceptions are ignored, including a null interstitialAd after a failed creation, so
		// the back navigation below still runs.
		try {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.new_effect_cp);

		try {
			
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {

		}
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {

		}
		context = this;

		// Both getExtras() and "imageID" must be present. The same path is used for display,
		// sharing and deletion.
		imagePath = getIntent().getExtras().getString("imageID");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// decodeFile returns null for a missing or undecodable file, which leaves the ImageView
		// empty.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		ImageView image = (ImageView) findViewById(R.id.displayimage);

		image.setImageBitmap(bitmap);
		appName = getResources().getString(R.string.app_name);
		btnBackGallery = (ImageButton) findViewById(R.id.btn_back_gallary);
		btnBackGallery.setOnClickListener(CPImage_Activity.this);
		btnShare = (ImageButton) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(CPImage_Activity.this);
		btnDelete = (ImageButton) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(CPImage_Activity.this);

	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_back_gallary:
			onBackPressed();
			break;

		case R.id.btn_delete:
			Bundle extras = getIntent().getExtras();
			String strFileName = extras.getString("imageID");

			String path = Environment.getExternalStorageDirectory().toString();

			File file = new File(strFileName);

			// After a successful delete, this opens CPSave_Images_ShowActivity, removes the
			// MediaStore row and calls onBackPressed. The onBackPressed below runs only when the
			// file is missing or not deleted.
			if (file.exists()) {
				boolean deleted = file.delete();
				if (deleted) {
					Log.e("-->", "file Deleted :" + strFileName);
					Intent isave = new Intent(getApplicationContext(),
							CPSave_Images_ShowActivity.class);
					startActivity(isave);
					
					deleteFromMediaStore(getContentResolver(), file);
					onBackPressed();
					break;
				} else {
					Log.e("-->", "file not Deleted :" + strFileName);

				}

			}
			onBackPressed();

		

			break;

		case R.id.btn_share:
			Intent i = new Intent(Intent.ACTION_SEND);

			i.putExtra(Intent.EXTRA_SUBJECT, appName);

			Uri bmpUri;

			bmpUri = Uri.fromFile(new File(imagePath));

			i.setType("image/jpg");
			i.putExtra(Intent.EXTRA_STREAM, bmpUri);
			
			startActivity(Intent.createChooser(i, "Share Image"));
			break;

		}

	}

}
