/*
 * Asks for read access to external storage when clicked; the answer reaches the activity's
 * permission-result callback tagged with request code 123.
 */
package quavoza.apps.poster.collage.maker;

import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionClickListener
    implements android.view.View.OnClickListener
{

    final CPMultiPhotoSelectActivity activity;

    PermissionClickListener(CPMultiPhotoSelectActivity cpmultiphotoselectactivity)
    {
        activity = cpmultiphotoselectactivity;
    }

    public void onClick(View view)
    {
        ActivityCompat.requestPermissions(activity, (new String[] {
            "android.permission.READ_EXTERNAL_STORAGE"
        }), 123);
    }
}
