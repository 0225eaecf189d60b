/*
 * Delays the back action by 350 ms after a click, posting a BackDelayRunnable that then calls
 * onBackPressed on CPMultiPhotoSelectActivity.
 */
package quavoza.apps.poster.collage.maker;

import android.os.Handler;
import android.view.View;

class BackDelayClickListener
    implements android.view.View.OnClickListener
{

    final CPMultiPhotoSelectActivity activity;

    BackDelayClickListener(CPMultiPhotoSelectActivity cpmultiphotoselectactivity)
    {
        activity = cpmultiphotoselectactivity;
    }

    public void onClick(View view)
    {
        (new Handler()).postDelayed(new BackDelayRunnable(this), 350L);
    }
}
