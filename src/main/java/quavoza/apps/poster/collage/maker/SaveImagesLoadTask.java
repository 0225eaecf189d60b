/*
 * Fetches saved image names off the UI thread while a progress dialog is shown. It then fills
 * gridView1 with a GalleryGridAdapter and attaches an item click listener. If getImageNames
 * throws, the list is left empty and the grid gets no adapter.
 */
package quavoza.apps.poster.collage.maker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

class SaveImagesLoadTask extends AsyncTask<String, String, String> {

    /**
     * Package-visible so the item click listener can reach the activity through this task.
     */
    final CPSave_Images_ShowActivity activity;
    ProgressDialog progressDialog;
    /**
     * This value is always the one returned from doInBackground, and onPostExecute never reads it.
     */
    private String status = "load";

    SaveImagesLoadTask(CPSave_Images_ShowActivity CPSave_Images_ShowActivity) {
        activity = CPSave_Images_ShowActivity;
    }

    ArrayList<String> imageNames;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // This runs on a background thread, so getImageNames must not touch views.
            imageNames = activity.getImageNames();
        } catch (Exception e) {
            imageNames = new ArrayList<>();
        }
        return status;
    }

    @Override
    protected void onProgressUpdate(String... values) {

    }

    @Override
    protected void onPostExecute(String status) {
        // The dialog is dismissed before the empty check, so it closes whether or not any images
        // were found.
        progressDialog.dismiss();
        // Working with view objects should be done only on the UI thread.
        if (imageNames.size() > 0) {
            GridView imagegrid = (GridView) activity.findViewById(R.id.gridView1);
            imagegrid.setAdapter(new GalleryGridAdapter(activity, imageNames));
            // set grid view item click
            imagegrid.setOnItemClickListener(new SaveImagesItemClickListener(this));

        }
    }
}
