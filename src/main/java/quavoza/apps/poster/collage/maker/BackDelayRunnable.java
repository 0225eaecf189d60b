/*
 * When the delayed post fires, calls onBackPressed on the activity held by its owning
 * BackDelayClickListener.
 */
package quavoza.apps.poster.collage.maker;

class BackDelayRunnable
    implements Runnable
{

    final BackDelayClickListener owner;

    BackDelayRunnable(BackDelayClickListener backdelayclicklistener)
    {
        owner = backdelayclicklistener;
    }

    public void run()
    {
        owner.activity.onBackPressed();
    }
}
