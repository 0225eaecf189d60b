/*
 * Exercises the collage editor. fill seeds the static picture list. open builds the editor, waits
 * for the background mask work, then lets the delayed setup run. checkCut compares the shown image
 * with the mask and shadow assets pixel by pixel. The tests cover grid filling from the per-count
 * layout tables, the first shape cut, recutting after a category and sub-item tap, and that each
 * table for four to eight pictures uses only existing pictures, each of them at least once.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavoza.apps.poster.collage.maker.util.EditState;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Clears all three shared lists, then adds n solid 60x80 pictures whose colour depends on i. A
     * grid cell's pixel therefore shows which picture fills it.
     */
    static void fill(int n) {
        CPNextActivity.pictures.clear();
        CPNextActivity.gridPictures.clear();
        EditState.bitmaps.clear();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(30 * i, 255 - 30 * i, 100));
            CPNextActivity.pictures.add(b);
        }
    }

    /**
     * Background work runs on real threads, so this alternates draining the main looper with real
     * sleeps. It gives up after 200 rounds of about 20 ms and then fails the assertion.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static CPNextActivity open(int n) throws Exception {
        fill(n);
        CPNextActivity a = Robolectric.buildActivity(CPNextActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        // This 800 ms and the 200 ms below add up to the 1000 ms delay of the setup runnable. That
        // runnable needs scaledMask, which only the background task sets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> a.scaledMask != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return a;
    }

    // mainImage shows the grid snapshot where the mask is opaque, the shadow where it is clear
    static void checkCut(CPNextActivity a, String mask, String shadow) throws Exception {
        Bitmap m = BitmapFactory.decodeStream(a.getAssets().open(mask));
        Bitmap s = BitmapFactory.decodeStream(a.getAssets().open(shadow));
        Bitmap snap = Bitmap.createScaledBitmap(a.backgroundBitmap, m.getWidth(), m.getHeight(), true);
        Bitmap out = ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
        int in = 0, off = 0;
        // Samples every third pixel and skips partial alpha. At least 100 samples of each kind are
        // required, so a nearly empty mask cannot pass.
        for (int y = 0; y < m.getHeight(); y += 3)
            for (int x = 0; x < m.getWidth(); x += 3) {
                int al = Color.alpha(m.getPixel(x, y));
                if (al == 255) { in++; assertEquals(snap.getPixel(x, y), out.getPixel(x, y)); }
                if (al == 0) { off++; assertEquals(s.getPixel(x, y), out.getPixel(x, y)); }
            }
        assertTrue(in > 100 && off > 100);
    }

    // A real tap on child i, then the single-tap-confirmed timeout
    static void tap(HorizontalListView v, int i) {
        View c = v.getChildAt(i);
        // Coordinates are in the list's own space, at the centre of child i.
        float x = c.getLeft() + c.getWidth() / 2f, y = c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void editorFillsGridAndCutsFirstShape() throws Exception {
        for (int n : new int[] {4, 7}) {
            CPNextActivity a = open(n);
            int[][] table = n == 4 ? a.layoutFour : a.layoutSeven;
            GridView grid = a.findViewById(R.id.grid);
            // 81 cells form a 9x9 grid, and table entries are 1-based indexes into pictures.
            assertEquals(81, grid.getAdapter().getCount());
            int cw = grid.getColumnWidth();
            for (int i = 0; i < 9; i++)
                for (int j = 0; j < 9; j++) {
                    Bitmap p = CPNextActivity.pictures.get(table[i][j] - 1);
                    assertSame(p, grid.getAdapter().getItem(i * 9 + j));
                    // cells fully inside the snapshot show their picture
                    if ((i + 1) * cw <= a.backgroundBitmap.getHeight())
                        assertEquals(p.getPixel(0, 0), a.backgroundBitmap.getPixel(j * cw + cw / 2, i * cw + cw / 2));
                }
            assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
            assertFalse(a.savingDialog.isShowing());
            checkCut(a, "shapelist/01.png", "shapelistshadow/01.png");
            // After the first cut, the result bitmap matches the scaled mask pixel for pixel.
            assertTrue(a.resultBitmap.sameAs(a.scaledMask));
            assertEquals(15, a.shapeListView.getAdapter().getCount());
        }
    }

    @Test
    public void tappingCategoryThenSubItemRecutsPicture() throws Exception {
        CPNextActivity a = open(5);
        HorizontalListView sub = a.findViewById(R.id.subHorizontalListView);
        tap(a.findViewById(R.id.hlv), 1);
        waitFor(() -> sub.getVisibility() == View.VISIBLE);
        // Category 1 opens a sub list of two items. The extra idle lets it lay out before the tap.
        assertEquals(2, sub.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        tap(sub, 1);
        checkCut(a, "animal/02.png", "animalshadow/02.png");
    }

    @Test
    public void everyLayoutTablePicksExistingPictures() {
        for (int n = 4; n <= 8; n++) {
            fill(n);
            // Only create() runs, so the table must be applied in onCreate without waiting for
            // background work.
            Robolectric.buildActivity(CPNextActivity.class).create();
            assertEquals(81, CPNextActivity.gridPictures.size());
            Set<Bitmap> used = new HashSet<>(CPNextActivity.gridPictures);
            assertTrue(CPNextActivity.pictures.containsAll(used));
            // Every picture must appear at least once, so no table may skip one.
            assertEquals(n, used.size());
        }
    }
}
