/*
 * On the exit dialog's confirm button, finishes CPFinalSaveActivity and then shows its
 * interstitial ad if one has loaded.
 */
package quavoza.apps.poster.collage.maker;

import android.content.DialogInterface;

class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final CPFinalSaveActivity activity;

    ExitConfirmListener(CPFinalSaveActivity cpfinalsaveactivity)
    {
        activity = cpfinalsaveactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
        // Any exception from the ad is swallowed, since the activity is already finishing either
        // way.
        try
        {
            if (activity.interstitialAd.isLoaded())
            {
                activity.interstitialAd.show();
            }
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
