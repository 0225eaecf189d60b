/*
 * Draws dotCount dots in a centred row, with the dot at currentDot white and the rest grey.
 * DotsAnimationRunnable, which is given this view, is posted on the main looper 300 ms after each
 * attach or visibility change. It is posted only while the view is shown, and detaching cancels
 * it. The measured size comes from the dot radius and gap, given in dp.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one lit dot that DotsAnimationRunnable moves back and forth while shown.
 */
public class DotsProgressBar extends View {

    int currentDot = 0;
    int direction = 1;
    int dotCount = 5;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable updateRunnable = new DotsAnimationRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public DotsProgressBar(Context context) {
        this(context, null);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 6 * density;
    }

    // Runs the animation only while the bar is on screen
    private void restartAnimation() {
        // Also called from the View constructor, before the fields are set
        if (handler == null) {
            return;
        }
        // Removing first keeps repeated visibility changes from queueing more than one pending
        // step.
        handler.removeCallbacks(updateRunnable);
        if (isShown()) {
            handler.postDelayed(updateRunnable, 300);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching, so no step runs for a view that is gone.
        handler.removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restartAnimation();
    }

    private float rowWidth() {
        // With 5 dots, a 4 dp radius and a 6 dp gap: 5 × 8 + 4 × 6 = 64 dp, which is 128 px at
        // density 2.
        return dotCount * 2 * radius + (dotCount - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec caps it or fixes it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The row is centred in the view
        float x = (getWidth() - rowWidth()) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentDot ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
