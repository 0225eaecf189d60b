/*
 * One animation tick for DotsProgressBar: it moves the highlighted dot one step, bounces at either
 * end, redraws, and posts the bar's updateRunnable again after 300 ms.
 */
package quavoza.apps.poster.collage.maker;

class DotsAnimationRunnable implements Runnable {

    final private DotsProgressBar bar;

    DotsAnimationRunnable(DotsProgressBar DotsProgressBar) {
        bar = DotsProgressBar;
    }

    @Override
    public void run() {
        // Move the active dot and bounce back at either end
        bar.currentDot = bar.currentDot + bar.direction;
        // Stepping below 0 from dot 0 lands on dot 1 and turns the direction to the right.
        if (bar.currentDot < 0) {
            bar.currentDot = 1;
            bar.direction = 1;
        } else {
            if (bar.currentDot > bar.dotCount - 1) {
                // With 3 dots, stepping past index 2 lands on index 1 moving left. With a single
                // dot, dotCount - 2 is negative, so the index resets to 0 instead.
                if (bar.dotCount - 2 >= 0) {
                    bar.currentDot = bar.dotCount - 2;
                    bar.direction = -1;
                } else {
                    bar.currentDot = 0;
                    bar.direction = 1;
                }
            }
        }
        bar.invalidate();
        bar.handler.postDelayed(bar.updateRunnable, 300);
    }
}
