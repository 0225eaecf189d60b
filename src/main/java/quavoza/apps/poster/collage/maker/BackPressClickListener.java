/*
 * Forwards any click straight to CPFinalSaveActivity.onBackPressed, with no delay, so the clicked
 * view acts as a back button.
 */
package quavoza.apps.poster.collage.maker;

import android.view.View;

class BackPressClickListener
    implements android.view.View.OnClickListener
{

    final CPFinalSaveActivity activity;

    BackPressClickListener(CPFinalSaveActivity cpfinalsaveactivity)
    {
        activity = cpfinalsaveactivity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
