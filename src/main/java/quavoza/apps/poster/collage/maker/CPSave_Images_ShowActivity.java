/*
 * Shows the saved pictures: onCreate wires the back button and starts SaveImagesLoadTask with this
 * activity, and getImageNames supplies the paths, newest first, from the app-named folder.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * My creations: a grid of the pictures that SaveImageTask saved, filled by SaveImagesLoadTask.
 */
public class CPSave_Images_ShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_save_images_show);

		findViewById(R.id.back).setOnClickListener(new SaveImagesBackClickListener(this));
		new SaveImagesLoadTask(this).execute();
	}

	/**
	 * Paths of the files in the folder SaveImageTask writes to, newest first. The names are save
	 * times, so every call gives the same order for the same files.
	 */
	public ArrayList<String> getImageNames() {
		ArrayList<String> paths = new ArrayList<String>();
		// The folder is the app's name directly under external storage; listFiles gives null when
		// it is missing or unreadable, and then an empty list is returned.
		File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/"
				+ getResources().getString(R.string.app_name)).listFiles();
		if (files != null) {
			// This is the reverse of File's natural path order, so a file with a later name comes
			// before one with an earlier name.
			Arrays.sort(files, Collections.reverseOrder());
			for (File file : files) {
				paths.add(file.getAbsolutePath());
			}
		}
		return paths;
	}
}
