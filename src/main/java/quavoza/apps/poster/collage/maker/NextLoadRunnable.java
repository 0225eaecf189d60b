/*
 * A posted callback that starts a new NextShadowLoadTask for the activity, launching a separate
 * task on every run.
 */
package quavoza.apps.poster.collage.maker;

class NextLoadRunnable implements Runnable {

    final private CPNextActivity activity;

    NextLoadRunnable(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void run() {
        new NextShadowLoadTask(activity).execute();
    }
}
