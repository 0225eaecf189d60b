/*
 * On click, renders the sticker view into one bitmap, writes it as share.png in the external cache
 * directory, and offers it to other apps through a share chooser as image/png with a file URI.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the picture as edited, stickers included, written to a file that the chosen app reads.
 */
class ShareButtonListener implements View.OnClickListener {

    final private CPFinalSaveActivity activity;

    ShareButtonListener(CPFinalSaveActivity CPFinalSaveActivity) {
        activity = CPFinalSaveActivity;
    }

    @Override
    public void onClick(View v) {
        // The name is the same every time, so each share overwrites the previous file.
        File file = new File(activity.getExternalCacheDir(), "share.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            activity.stickerView.createBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, the exception is logged and no chooser is shown.
            return;
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        i.setType("image/png");
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(i, "Share Image"));
    }
}
