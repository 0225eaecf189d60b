/*
 * Writes the sticker view's rendered image as a PNG into a folder named after the app on external
 * storage and reports the outcome. The progress dialog appears as soon as the task is constructed,
 * and onPreExecute captures the bitmap on the UI thread. The background step writes the file and
 * sets activity.saved, and showSavedResult reacts to that flag. The same flag is read by
 * SaveClickListener, which starts no further save once it is true.
 */
package quavoza.apps.poster.collage.maker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageTask extends AsyncTask
{
    /**
     * Filled in onPreExecute; it stays null if rendering throws.
     */
    Bitmap bitmap;
    final CPFinalSaveActivity activity;
    private ProgressDialog progressDialog;
    /**
     * Full path of the written file, which is passed to updateMedia.
     */
    String savedPath;

    SaveImageTask(CPFinalSaveActivity cpfinalsaveactivity)
    {
        super();
        bitmap = null;
        savedPath = null;
        activity = cpfinalsaveactivity;
        progressDialog = ProgressDialog.show(cpfinalsaveactivity, cpfinalsaveactivity.getString(R.string.saving_title), cpfinalsaveactivity.getString(R.string.saving_to_sd), true);
    }

    protected Void saveToGallery(Void params[])
    {
        // The folder is the external storage root plus the app_name string; mkdirs also creates
        // any missing parent folders.
        File directory = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString()))).append("/").append(activity.getResources().getString(R.string.app_name)).toString());
        if (!directory.exists())
        {
            directory.mkdirs();
        }
        try
        {
            // The file name is the current local time, with year, month, day, hour, minute and
            // second joined by underscores and .png appended.
            savedPath = (new StringBuilder(String.valueOf(directory.getAbsolutePath()))).append("/").append((new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")).format(new Date())).append(".png").toString();
        }
        catch (Exception exception) { }
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(savedPath);
            // saved records whether compress succeeded; PNG is lossless, so quality 100 has no
            // effect. A null bitmap throws here, skipping updateMedia.
            activity.saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            activity.updateMedia(savedPath);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // The stream is closed whether or not the write succeeded.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread after the write. A failed write only says so and leaves the screen
     * open; a saved one finishes the activity and shows a loaded interstitial.
     */
    protected void showSavedResult(Void result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // saved holds whether the PNG was written
        if (!activity.saved)
        {
            Toast.makeText(activity.getApplicationContext(), "Could not save in Gallery", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
        activity.finish();
        try
        {
            if (activity.interstitialAd.isLoaded())
            {
                activity.interstitialAd.show();
                return;
            }
        }
        catch (Exception exception)
        {
            return;
        }
    }

    protected Object doInBackground(Object params[])
    {
        return saveToGallery((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        showSavedResult((Void)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // The bitmap is rendered here on the UI thread, so the background step only has to
        // compress and write it.
        try
        {
            bitmap = activity.stickerView.createBitmap();
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
