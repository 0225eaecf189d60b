/*
 * Checks the list's tap mapping after a drag. A tap maps to the first visible adapter position
 * plus the tapped child's index, and the listener receives that child view.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavoza.apps.poster.collage.maker.adapter.ThumbnailAdapter;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    @Test
    public void tapAfterScrollMapsToFirstVisiblePlusChildIndex() {
        Activity act = Robolectric.setupActivity(Activity.class);
        HorizontalListView h = new HorizontalListView(act);
        // Ten copies of one small bitmap give ten thumbnails of equal width.
        h.setAdapter(new ThumbnailAdapter(act, new ArrayList<>(Collections.nCopies(10,
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))));
        act.setContentView(h);
        int[] got = {-1};
        View[] item = {null};
        h.setOnItemClickListener((p, v, pos, id) -> { got[0] = pos; item[0] = v; });
        shadowOf(Looper.getMainLooper()).idle();
        // Items are 80 px wide: a 250 px drag leaves item 3 first, at -10..70
        long t = SystemClock.uptimeMillis();
        h.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 40, 0));
        // The second move repeats the same point 400 ms later, so the release carries no recent
        // motion. The one-second idle lets any scrolling settle.
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 40, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        t = SystemClock.uptimeMillis();
        // x = 100 lies in child 1, which spans 70..150, so the position is 3 + 1 = 4. The 400 ms
        // idle passes the single-tap confirmation.
        h.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(4, got[0]);
        assertSame(h.getChildAt(1), item[0]);
    }
}
