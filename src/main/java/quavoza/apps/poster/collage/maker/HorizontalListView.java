/*
 * Touches go through HorizontalTouchListener to the gesture detector, whose
 * HorizontalGestureListener calls back into handleDown, handleFling and handleScrollDelta. Each
 * onLayout takes nextX from the scroller while a fling runs and clamps it to 0..maxX. It then adds
 * adapter views on whichever side will be uncovered, shifts every child by the change and drops
 * children that are off screen. Views are always asked from the adapter with no convertView, so
 * nothing is recycled. dataObserver flags data changes for the next layout.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * An AdapterView that lays its items out side by side and scrolls and flings horizontally.
 * nextX is the wanted scroll position; onLayout moves the children from currentX to it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    GestureDetector gestureDetector;
    View.OnClickListener clickListener;
    boolean dataChanged = false;
    boolean endReached = false;
    boolean isScrolling = false;
    boolean touchBlocked = false;
    // Adapter position of child 0
    int firstVisiblePosition = 0;
    int nextX;
    private int currentX;
    /**
     * Integer.MAX_VALUE means the end has not been found yet, so flings and the clamp have no
     * right limit until fillRight lays out the last item.
     */
    private int maxX = Integer.MAX_VALUE;
    // Left edge of child 0 in view coordinates
    private int displayOffset = 0;
    private Scroller scroller;
    private View pressedChild;
    private ScrollState currentScrollState = ScrollState.SCROLL_STATE_IDLE;
    private final HorizontalDataObserver dataObserver = new HorizontalDataObserver(this);
    private final Runnable layoutRunnable = new HorizontalLayoutRunnable(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
        setOnTouchListener(new HorizontalTouchListener(this));
        reset();
    }

    // Back to the first item with no scroll
    void reset() {
        firstVisiblePosition = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        // Stops any fling, so a rebuilt list does not keep moving.
        scroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    // Releases the child pressed by the last down
    void resetTouchState() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    void setCurrentScrollState(ScrollState newState) {
        currentScrollState = newState;
    }

    // A horizontal drag belongs to this list, so parents must not take it over
    void handleScrollDelta(int delta) {
        if (delta != 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    boolean handleDown(MotionEvent e) {
        // A down during a fling only stops it; the tap that follows is ignored
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        resetTouchState();
        int index = getChildIndex((int) e.getX(), (int) e.getY());
        if (!touchBlocked && index >= 0) {
            pressedChild = getChildAt(index);
            pressedChild.setPressed(true);
        }
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated because a finger moving right scrolls back toward 0. The range
        // 0..maxX keeps the fling inside the known content, and requestLayout starts the per-frame
        // steps in onLayout.
        scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    // Index of the child under the point, or -1
    int getChildIndex(int x, int y) {
        Rect hitRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            // Hit rects are in this view's coordinates, the same as the touch point.
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The finger left; a fling started by this up keeps its state
            isScrolling = false;
            resetTouchState();
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
        }
        return handled;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // AdapterView refuses click listeners, so taps outside items are routed by the gesture
        // listener instead
        clickListener = l;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts from the first item with no scroll.
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild the children from the new data at the same scroll position
            int oldX = currentX;
            reset();
            // reset cleared nextX and maxX, so the old position is put back after it; maxX is
            // found again as the items are re-added.
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX < 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX > maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is how far the children move in this pass: going from currentX 100 to nextX 160 gives
        // dx = -60, which shifts everything 60 px left.
        int dx = currentX - nextX;
        // Filling happens before positioning, and tests the edges as they will be after the shift,
        // so no gap opens on either side.
        fillRight(dx);
        fillLeft(dx);
        positionChildren(dx);
        removeHiddenChildren();
        currentX = nextX;

        if (!scroller.isFinished() || nextX > maxX) {
            // Keep the fling going, or pull back a scroll that passed the newly found end
            post(layoutRunnable);
        } else if (currentScrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void fillRight(int dx) {
        int rightEdge = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            rightEdge += getChildAt(i).getMeasuredWidth();
        }
        int position = firstVisiblePosition + getChildCount();
        while (rightEdge + dx < getWidth() && position < adapter.getCount()) {
            View child = adapter.getView(position, null, this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (position == adapter.getCount() - 1) {
                // The last item is in: the scroll range is now known
                endReached = true;
                // For example, currentX 0, width 480 and items totalling 800 px give maxX 320;
                // taking the max with 0 keeps a list shorter than the view from scrolling.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            position++;
        }
    }

    private void fillLeft(int dx) {
        // Adds earlier items while the first child's left edge, after the shift, would still be
        // inside the view; each one moves displayOffset left by its width.
        while (displayOffset + dx > 0 && firstVisiblePosition > 0) {
            View child = adapter.getView(firstVisiblePosition - 1, null, this);
            addAndMeasureChild(child, 0);
            displayOffset -= child.getMeasuredWidth();
            firstVisiblePosition--;
        }
    }

    private void addAndMeasureChild(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Index -1 appends on the right and 0 inserts on the left; addViewInLayout adds the child
        // without asking for another layout during this one.
        addViewInLayout(child, index, params, true);
        // Free width, the list's own height
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                        0, params.height));
    }

    private void positionChildren(int dx) {
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    // Drops children that lie wholly outside the view
    private void removeHiddenChildren() {
        View child = getChildAt(0);
        while (child != null && child.getRight() <= 0) {
            // Child 0 is removed, so displayOffset moves to the next child's left edge and
            // firstVisiblePosition follows it, keeping both tied to the new child 0.
            displayOffset += child.getMeasuredWidth();
            firstVisiblePosition++;
            removeViewInLayout(child);
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() >= getWidth()) {
            removeViewInLayout(child);
            child = getChildAt(getChildCount() - 1);
        }
    }
}
