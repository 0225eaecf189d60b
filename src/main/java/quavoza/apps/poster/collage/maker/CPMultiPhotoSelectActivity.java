/*
 * Shows every external image path from the media store in a three-column PhotoSelectAdapter grid.
 * The paths load at start when read permission is already held, or after it is granted through the
 * allow button. The adapter keeps the ticked paths, and onSelectionChanged refreshes the counter
 * from them. The next button defers to SelectionConfirmRunnable, which is handed this activity
 * with its selection and load fields.
 */
package quavoza.apps.poster.collage.maker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import quavoza.apps.poster.collage.maker.adapter.PhotoSelectAdapter;
import quavoza.apps.poster.collage.maker.util.SampleSizeCalculator;

/**
 * Lists the device's photos in a grid. Ticking 4 to 8 of them and confirming loads each one with
 * PhotoLoadTask, and the last one to finish opens CPNextActivity.
 */
public class CPMultiPhotoSelectActivity extends Activity implements View.OnClickListener {

	SampleSizeCalculator sampleSizeCalculator = new SampleSizeCalculator();
	Bitmap selectedBitmap;
	/**
	 * PhotoLoadTask raises this once per photo, loaded or not, so the last of n photos brings it
	 * to n - 1.
	 */
	int loadedCount = -1;
	ArrayList<String> selectedImages = new ArrayList<String>();
	ArrayList<String> photoPaths = new ArrayList<String>();
	PhotoSelectAdapter imageAdapter;
	TextView selectedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_multi_photo_select);

		selectedCount = (TextView) findViewById(R.id.selected_count);
		findViewById(R.id.back).setOnClickListener(new BackDelayClickListener(this));
		findViewById(R.id.allow_photos).setOnClickListener(new PermissionClickListener(this));
		findViewById(R.id.next).setOnClickListener(this);

		imageAdapter = new PhotoSelectAdapter(this, photoPaths);
		RecyclerView photoGrid = (RecyclerView) findViewById(R.id.photo_grid);
		photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
		photoGrid.addItemDecoration(new SpacingItemDecoration(4));
		photoGrid.setAdapter(imageAdapter);

		// Without the permission the grid stays empty until onRequestPermissionsResult loads it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			loadPhotos();
		}
		// Shows the counter once before any tap, using whatever the adapter reports as selected.
		onSelectionChanged();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 123 with a granted first result reloads; a denial leaves the grid
		// empty.
		if (requestCode == 123 && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadPhotos();
		}
	}

	/**
	 * Reads the file paths of the external images from the media store, newest first.
	 */
	void loadPhotos() {
		// Cleared first, so a second load after a later grant does not list each photo twice.
		photoPaths.clear();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty, and the adapter is still notified.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				photoPaths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
			}
			cursor.close();
		}
		imageAdapter.notifyDataSetChanged();
	}

	public void onSelectionChanged() {
		selectedCount.setText(getString(R.string.selected_count, imageAdapter.getSelectedPaths().size()));
	}

	@Override
	public void onClick(View v) {
		// The only view sent here is the next button; its work runs on a later pass of the main
		// thread rather than inside the click.
		new Handler().post(new SelectionConfirmRunnable(this));
	}
}
