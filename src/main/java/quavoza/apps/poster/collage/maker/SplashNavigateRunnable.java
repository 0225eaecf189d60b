/*
 * When run, starts CPMainActivity and finishes the splash activity, so back navigation does not
 * return to it.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {

    final private CPSplashScreenActivity activity;

    SplashNavigateRunnable(CPSplashScreenActivity CPSplashScreenActivity) {
        activity = CPSplashScreenActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, CPMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
