package quavoza.apps.poster.collage.maker;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class SaveClickListener
    implements android.view.View.OnClickListener
{

    final CPFinalSaveActivity activity;

    SaveClickListener(CPFinalSaveActivity cpfinalsaveactivity)
    {
        activity = cpfinalsaveactivity;
    }

    public void onClick(View view)
    {
        activity.stickerView.createBitmap();
        // saved is set after a save, so later taps only show the toast. From API 11, execute() runs
        // tasks serially; the thread pool lets this save run without waiting.
        if (activity.saved)
        {
            Toast.makeText(activity.getApplicationContext(), "Pic is already saved in Gallery", Toast.LENGTH_SHORT).show();
        } else
        if (Build.VERSION.SDK_INT >= 11)
        {
            (new SaveImageTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        } else
        {
            (new SaveImageTask(activity)).execute(new Void[0]);
            return;
        }
    }
}
