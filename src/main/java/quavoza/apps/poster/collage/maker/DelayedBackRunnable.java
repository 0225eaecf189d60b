/*
 * A Runnable that performs a back press on the activity of the DelayedBackClickListener that
 * created it, so the listener can post the back step instead of running it inside the click.
 */
package quavoza.apps.poster.collage.maker;

class DelayedBackRunnable
    implements Runnable
{

    final DelayedBackClickListener owner;

    DelayedBackRunnable(DelayedBackClickListener delayedbackclicklistener)
    {
        owner = delayedbackclicklistener;
    }

    /**
     * Reaches the editor through the listener that posted this runnable.
     */
    public void run()
    {
        owner.activity.onBackPressed();
    }
}
