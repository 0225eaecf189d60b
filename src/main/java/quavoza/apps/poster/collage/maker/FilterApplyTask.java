/*
 * Recolors the scaled mask by hue off the UI thread and shows the result in mainImage.
 * onPreExecute shows a wait dialog. The background step runs only in hue mode, storing the new
 * value and computing currentBitmap. onPostExecute dismisses the dialog and puts that bitmap on
 * screen.
 */
package quavoza.apps.poster.collage.maker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import quavoza.apps.poster.collage.maker.adapter.HueShifter;

public class FilterApplyTask extends AsyncTask
{

    ProgressDialog progressDialog;
    final CPNextActivity activity;
    /**
     * Hue value this task applies; it is copied into activity.hueProgress when the task runs.
     */
    int progress;

    public FilterApplyTask(CPNextActivity cpnextactivity, int i)
    {
        super();
        progress = 0;
        activity = cpnextactivity;
        progress = i;
    }

    protected Void applyFilterInBackground(Void params[])
    {
        if (activity.isHueMode)
        {
            activity.hueProgress = progress;
            activity.adjustSeekBar.setProgress(activity.hueProgress);
            activity.currentBitmap = HueShifter.adjustHue(activity.scaledMask, activity.hueProgress);
        }
        return null;
    }

    protected void updatePreview(Void result)
    {
        progressDialog.dismiss();
        // Outside hue mode, or when no bitmap was produced, only the dialog closes and the preview
        // is left as it was.
        if (activity.isHueMode && activity.currentBitmap != null)
        {
            activity.mainImage.setImageBitmap(activity.currentBitmap);
            activity.mainImage.bringToFront();
            activity.mainImage.invalidate();
        }
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return applyFilterInBackground((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        updatePreview((Void)result);
    }

    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        super.onPreExecute();
    }
}
