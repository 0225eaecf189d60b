/*
 * Takes the paths ticked in the image grid and, if there are between 4 and 8, starts one
 * PhotoLoadTask per path; otherwise it only shows a toast and logs the selection.
 */
package quavoza.apps.poster.collage.maker;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class SelectionConfirmRunnable
    implements Runnable
{

    final CPMultiPhotoSelectActivity activity;

    SelectionConfirmRunnable(CPMultiPhotoSelectActivity cpmultiphotoselectactivity)
    {
        activity = cpmultiphotoselectactivity;
    }

    public void run()
    {
        // selectedImages is replaced here, and each PhotoLoadTask later compares its size with the
        // shared count to know when the last photo has loaded.
        activity.selectedImages = activity.imageAdapter.getSelectedPaths();
        if (activity.selectedImages.size() >= 4 && activity.selectedImages.size() <= 8)
        {
            if (Uri.parse("") != null)
            {
                // The tasks are started with execute(), so from API 11 they run one after another
                // in path order.
                for (int i = 0; i < activity.selectedImages.size(); i++)
                {
                    (new PhotoLoadTask(activity, true)).execute(new String[] {
                        activity.selectedImages.get(i)
                    });
                }

            }
            Toast.makeText(activity, (new StringBuilder("Totel Image Selected: ")).append(activity.selectedImages.size()).toString(), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            Toast.makeText(activity, "Please select at least 4 image, Not more then 8: ", Toast.LENGTH_SHORT).show();
            Log.d(CPMultiPhotoSelectActivity.class.getSimpleName(), (new StringBuilder("Selected Items: ")).append(activity.selectedImages.toString()).toString());
            return;
        }
    }
}
