/*
 * Decodes one gallery photo per task into a bitmap of at most 630x812 that keeps its aspect ratio
 * and EXIF rotation, then hands it to the editor. The background step resolves the content URI to
 * a file path, reads the image size, decodes a subsampled copy, scales it onto a canvas of the
 * target size and rotates it. On the UI thread the result is added to CPNextActivity.pictures and
 * EditState. A count shared through the activity decides when the last task starts the next
 * screen.
 */
package quavoza.apps.poster.collage.maker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import quavoza.apps.poster.collage.maker.util.EditState;

/**
 * Loads one photo per task and opens CPNextActivity once every selected image's task has finished.
 */
class PhotoLoadTask extends AsyncTask
{

    /**
     * Created in onPreExecute and dismissed in handleLoadedBitmap, so each task shows and closes
     * its own dialog.
     */
    public ProgressDialog progressDialog;
    final CPMultiPhotoSelectActivity activity;
    private boolean enabled;

    public PhotoLoadTask(CPMultiPhotoSelectActivity cpmultiphotoselectactivity, boolean flag)
    {
        super();
        activity = cpmultiphotoselectactivity;
        enabled = flag;
    }

    /**
     * Looks the URI up through the content resolver and reads the _data column of the first row;
     * if the resolver returns no cursor, the URI's own path is used instead.
     */
    private String getRealPathFromUri(String uriString)
    {
        Uri uri = Uri.parse(uriString);
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        String path;
        if (cursor == null)
        {
            path = uri.getPath();
        } else
        {
            try
            {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            finally
            {
                cursor.close();
            }
        }
        return path;
    }

    public Bitmap decodeSampledBitmap(String uri)
    {
        String path = getRealPathFromUri(uri);
        Log.e("FILE_PATH", path);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and does not
        // load the pixels.
        options.inJustDecodeBounds = true;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        int targetHeight = options.outHeight;
        int targetWidth;
        float aspectRatio;
        // Fit the image into a 630x812 box, keeping its aspect ratio
        if (targetHeight > 812F || options.outWidth > 630F)
        {
            aspectRatio = (float)options.outWidth / options.outHeight;
            // 0.7758621 is 630/812. A 1000x2000 photo becomes 406x812 and a 2000x1000 photo
            // becomes 630x315. Smaller photos keep their size and are never enlarged.
            if (aspectRatio < 0.7758621F)
            {
                targetHeight = 812;
                targetWidth = (int)(options.outWidth * (812F / options.outHeight));
            } else
            if (aspectRatio > 0.7758621F)
            {
                targetHeight = (int)((630F / options.outWidth) * options.outHeight);
                targetWidth = 630;
            } else
            {
                targetHeight = 812;
                targetWidth = 630;
            }
        } else
        {
            // targetHeight already holds outHeight, so a photo that fits inside the box keeps both
            // of its sides.
            targetWidth = options.outWidth;
        }
        // The sample size comes from the activity's calculator for the target size; the decode
        // below then yields a smaller bitmap, and the canvas scales it the rest of the way.
        options.inSampleSize = activity.sampleSizeCalculator.calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16384];
        Bitmap bitmap;
        try
        {
            decoded = BitmapFactory.decodeFile(path, options);
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            // A null decode makes drawBitmap below throw, and decodeInBackground turns that into a
            // null result.
            decoded = null;
        }
        bitmap = null;
        try
        {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, android.graphics.Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
        // After the real decode, outWidth and outHeight give the decoded bitmap's size, so these
        // are the remaining scale factors; e.g. a 1000x500 decode for a 630x315 target gives 0.63
        // on both axes.
        float scaleX = (float)targetWidth / options.outWidth;
        float scaleY = (float)targetHeight / options.outHeight;
        float centerX = targetWidth / 2.0F;
        float centerY = targetHeight / 2.0F;
        Matrix matrix = new Matrix();
        // The bitmap is drawn centred below, and scaling it about the canvas centre makes it fill
        // exactly targetWidth by targetHeight.
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(decoded, centerX - decoded.getWidth() / 2, centerY - decoded.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try
        {
            // EXIF orientations 6, 3 and 8 call for clockwise turns of 90, 180 and 270 degrees; a
            // missing tag reads as 0 and leaves the identity matrix.
            int orientation = (new ExifInterface(path)).getAttributeInt("Orientation", 0);
            Log.d("EXIF", (new StringBuilder("Exif: ")).append(orientation).toString());
            matrix = new Matrix();
            if (orientation == 6)
            {
                matrix.postRotate(90F);
                Log.d("EXIF", (new StringBuilder("Exif: ")).append(orientation).toString());
            } else
            if (orientation == 3)
            {
                matrix.postRotate(180F);
                Log.d("EXIF", (new StringBuilder("Exif: ")).append(orientation).toString());
            } else
            if (orientation == 8)
            {
                matrix.postRotate(270F);
                Log.d("EXIF", (new StringBuilder("Exif: ")).append(orientation).toString());
            }
            // A turn of 90 or 270 degrees swaps the sides, so a 630x315 bitmap comes out 315x630.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap;
        }
        catch (IOException ioexception)
        {
            // If the EXIF data cannot be read, the scaled bitmap is returned without rotation.
            ioexception.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Only the first URI is used, and any exception from decoding is logged and reported as a null
     * bitmap.
     */
    protected Bitmap decodeInBackground(String uris[])
    {
        Bitmap bitmap;
        try
        {
            bitmap = decodeSampledBitmap(uris[0]);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        return bitmap;
    }

    protected void handleLoadedBitmap(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        if (bitmap != null)
        {
            // The original goes into the shared pictures list, while a mutable ARGB_8888 copy
            // becomes selectedBitmap and is also handed to EditState.
            CPNextActivity.pictures.add(bitmap);
            activity.selectedBitmap = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
            EditState.addBitmap(activity.selectedBitmap);
        }
        // A photo that failed to load counts as done too, so the last task still opens the next
        // screen, with the photos that did load.
        activity.loadedCount = activity.loadedCount + 1;
        // The count starts from -1, as the reset below leaves it. With 4 selected images the
        // finished tasks raise it to 0, 1, 2 and 3, and the fourth task opens CPNextActivity.
        if (activity.selectedImages.size() - 1 == activity.loadedCount)
        {
            activity.startActivity(new Intent(activity, CPNextActivity.class));
            Log.e("Log is Updated", (new StringBuilder("Inside calling")).append(activity.loadedCount).append("nd size is").append(activity.selectedImages.size()).toString());
            // Set back to -1 so a later selection starts counting afresh; finish() then closes
            // this selection screen.
            activity.loadedCount = -1;
            activity.finish();
        }
        progressDialog.dismiss();
    }

    protected Object doInBackground(Object params[])
    {
        return decodeInBackground((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        handleLoadedBitmap((Bitmap)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
