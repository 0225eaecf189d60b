/*
 * Loads the images of one asset category off the UI thread into CPNextActivity's shared mask and
 * shadow lists, then shows them as thumbnails. onPreExecute shows a non-cancelable dialog and
 * empties both lists. doInBackground decodes every file of the category folder and then the file
 * of the same name in its shadow folder. onPostExecute wraps categoryMasks in a new
 * ThumbnailAdapter on subListView and dismisses the dialog. The lists and shapeNames live on the
 * activity, so two of these tasks running at once would write into the same lists.
 */
package quavoza.apps.poster.collage.maker;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import quavoza.apps.poster.collage.maker.adapter.ThumbnailAdapter;

class AssetLoadTask extends AsyncTask
{

    public ProgressDialog progressDialog;
    final CPNextActivity activity;
    /**
     * Position in activity.categoryNames of the category to load.
     */
    int index;

    public AssetLoadTask(CPNextActivity cpnextactivity, int i)
    {
        super();
        activity = cpnextactivity;
        index = i;
    }

    /**
     * index must be valid in categoryNames, since an out-of-range index is not caught. For
     * category "frames", file "a.png" is read from "frames/a.png" and its shadow from
     * "framesshadow/a.png". categoryMasks and categoryShadows therefore line up by index.
     */
    protected Void loadAssetImages(Void params[])
    {
        try
        {
            // shapeNames is replaced with this category's file names, and the second loop reuses
            // it, so each shadow is opened under the same name as its mask.
            activity.shapeNames = activity.getAssets().list(activity.categoryNames[index]);
            for (String name : activity.shapeNames)
            {
                InputStream stream = activity.getAssets().open((new StringBuilder(String.valueOf(activity.categoryNames[index]))).append("/").append(name).toString());
                activity.categoryMasks.add(BitmapFactory.decodeStream(stream));
                stream.close();
            }

            for (String name : activity.shapeNames)
            {
                System.gc();
                InputStream stream = activity.getAssets().open((new StringBuilder(String.valueOf(activity.categoryNames[index]))).append("shadow").append("/").append(name).toString());
                activity.categoryShadows.add(BitmapFactory.decodeStream(stream));
                stream.close();
            }

            return null;
        }
        catch (IOException ioexception)
        {
            // A partial load would leave pictures without their shadows, so none are shown.
            activity.categoryMasks.clear();
            activity.categoryShadows.clear();
            return null;
        }
    }

    protected void showAssetList(Void result)
    {
        // Runs on the UI thread, which is why the adapter and list view can be changed here.
        super.onPostExecute(result);
        activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity.categoryMasks);
        activity.subListView.setAdapter(activity.thumbnailAdapter);
        activity.subListView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
    }

    /**
     * Raw AsyncTask bridge: the params arrive as Object[] and are cast to Void[] for
     * loadAssetImages.
     */
    protected Object doInBackground(Object params[])
    {
        return loadAssetImages((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        showAssetList((Void)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // The dialog is created here, so it exists only once the task is executed; showAssetList
        // is what dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Clearing before the background run keeps thumbnails of the previously loaded category
        // out of the new list.
        activity.categoryMasks.clear();
        activity.categoryShadows.clear();
    }
}
