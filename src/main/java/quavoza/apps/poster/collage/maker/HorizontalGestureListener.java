/*
 * Turns gestures detected on HorizontalListView into list behaviour. Down and fling events go
 * straight to the view's handlers. Scrolls shift nextX by the finger distance and request a
 * layout. Taps and long presses map the touch point to a child index and then to an adapter
 * position. It writes the view's fields directly and assumes firstVisiblePosition belongs to child
 * 0.
 */
package quavoza.apps.poster.collage.maker;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final private HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView HorizontalListView) {
        listView = HorizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The scroll flag and state are set before the offset changes, so the layout pass that
        // follows sees a touch scroll already in progress.
        listView.isScrolling = true;
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);

        listView.resetTouchState();
        // distanceX is positive when the finger moves left, so nextX grows. A 12.6 px drag adds 12
        // here, because the cast truncates, but passes 13 to handleScrollDelta, because that value
        // is rounded.
        listView.nextX += (int) distanceX;
        listView.handleScrollDelta(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.resetTouchState();
        AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
        int nextPos = listView.getChildIndex((int) e.getX(), (int) e.getY());
        // A negative child index means no child lies under the touch point, and a blocked touch
        // ignores taps on items.
        if (nextPos >= 0 && !listView.touchBlocked) {
            View item = listView.getChildAt(nextPos);
            // The adapter position is the child index offset by the first visible position; for
            // example, child 2 with firstVisiblePosition 5 is item 7.
            int position = listView.firstVisiblePosition + nextPos;

            if(onItemClickListener != null) {
                long id = listView.adapter.getItemId(position);
                onItemClickListener.onItemClick(listView, item, position, id);
                // Returning here skips the view-level click listener, which therefore runs only
                // when no item listener handled the tap.
                return true;
            }
        }
        if(listView.clickListener != null && !listView.touchBlocked) {
            listView.clickListener.onClick(listView);
        }
        return false;
    }
    @Override
    public void onLongPress(MotionEvent e) {
        listView.resetTouchState();
        AdapterView.OnItemLongClickListener onItemLongClickListener = listView.getOnItemLongClickListener();
        int nextPos = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (nextPos >= 0 && !listView.touchBlocked) {
            View item = listView.getChildAt(nextPos);
            if(onItemLongClickListener != null) {
                int position = listView.firstVisiblePosition + nextPos;
                long id = listView.adapter.getItemId(position);
                boolean handled = onItemLongClickListener.onItemLongClick(listView, item,
                        position, id);
                // Haptic feedback fires only when the listener reports that it consumed the long
                // press.
                if (handled) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

}
