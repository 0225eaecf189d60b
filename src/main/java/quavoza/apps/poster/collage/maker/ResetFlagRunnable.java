/*
 * Sets CPMainActivity.backPressedOnce back to false when it runs, clearing the record of an
 * earlier back press.
 */
package quavoza.apps.poster.collage.maker;

class ResetFlagRunnable
    implements Runnable
{

    final CPMainActivity activity;

    ResetFlagRunnable(CPMainActivity cpmainactivity)
    {
        activity = cpmainactivity;
    }

    public void run()
    {
        activity.backPressedOnce = false;
    }
}
