/*
 * Waits 350 ms after a click, then runs a DelayedBackRunnable built with this listener on the
 * clicking thread's looper.
 */
package quavoza.apps.poster.collage.maker;

import android.os.Handler;
import android.view.View;

class DelayedBackClickListener
    implements android.view.View.OnClickListener
{

    final CPNextActivity activity;

    DelayedBackClickListener(CPNextActivity cpnextactivity)
    {
        activity = cpnextactivity;
    }

    public void onClick(View view)
    {
        (new Handler()).postDelayed(new DelayedBackRunnable(this), 350L);
    }
}
