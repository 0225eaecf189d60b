/*
 * Robolectric tests of the sticker flow. The final-save screen's sticker button starts
 * CPDifferentStickerActivity for a result. That screen's grid adapter lists one folder's stickers,
 * and a tap stores the chosen sticker in the static EditState and finishes with RESULT_OK. The
 * save screen then composes the sticker over EditState.selectedBitmap only when the result is OK.
 * Each test resets EditState first because its static fields outlive a single test.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import quavoza.apps.poster.collage.maker.util.EditState;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Reads the middle pixel (200x200 gives 100,100), where the StickerView stub centres stickers,
     * so this pixel shows the sticker rather than the background.
     */
    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Relies on the grid's adapter being a StickerGridAdapter so the test can read its folder
     * field.
     */
    static StickerGridAdapter adapter(GridView g) {
        return (StickerGridAdapter) g.getAdapter();
    }

    @Test
    public void stickerButtonPicksStickerAndDrawsIt() throws Exception {
        // Clearing the static drawable means a sticker left by another test cannot pass the later
        // checks.
        EditState.stickerDrawable = null;
        // An opaque, single-colour base picture lets the test tell background pixels apart from
        // sticker pixels.
        EditState.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        EditState.selectedBitmap.eraseColor(0xFF0000FF);
        CPFinalSaveActivity fin = Robolectric.setupActivity(CPFinalSaveActivity.class);
        fin.findViewById(R.id.sticker_btn).performClick();
        ShadowActivity.IntentForResult req = shadowOf(fin).getNextStartedActivityForResult();
        assertEquals(300, req.requestCode);
        assertEquals(CPDifferentStickerActivity.class.getName(), req.intent.getComponent().getClassName());
        // Building the chooser with the captured intent gives it the same extras as a real launch.
        CPDifferentStickerActivity ch = Robolectric.buildActivity(CPDifferentStickerActivity.class, req.intent).setup().get();
        GridView g = ch.findViewById(R.id.gridView1);
        assertEquals(2, adapter(g).getCount());
        assertEquals("s1", adapter(g).folder);
        ImageView first = g.getChildAt(0).findViewById(R.id.grid_item);
        // Polls up to 200 times at 20 ms (about 4 s), idling the main looper so the loader's
        // posted callbacks can set the image.
        for (int i = 0; i < 200 && !(first.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the image loader shows s1's first sticker in the grid
        assertEquals(0xFFD92121, centre(((BitmapDrawable) first.getDrawable()).getBitmap()));
        g.performItemClick(g.getChildAt(0), 0, 0);
        assertTrue(ch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ch).getResultCode());
        assertEquals(0xFFD92121, centre(((BitmapDrawable) EditState.stickerDrawable).getBitmap()));
        // A cancelled result must leave the picture as it was, so the centre still shows the base
        // colour.
        shadowOf(fin).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0xFF0000FF, centre(fin.stickerView.createBitmap()));
        shadowOf(fin).receiveResult(req.intent, Activity.RESULT_OK, null);
        Bitmap out = fin.stickerView.createBitmap();
        assertEquals(0xFFD92121, centre(out));
        // A corner pixel keeping the base colour shows that the sticker did not cover the whole
        // picture.
        assertEquals(0xFF0000FF, out.getPixel(5, 5));
    }

    @Test
    public void categorySwitchListsAndPicksFromChosenFolder() {
        EditState.stickerDrawable = null;
        CPDifferentStickerActivity ch = Robolectric.setupActivity(CPDifferentStickerActivity.class);
        GridView g = ch.findViewById(R.id.gridView1);
        ch.findViewById(R.id.s23).performClick();
        assertEquals(1, adapter(g).getCount());
        assertEquals("s23", adapter(g).folder);
        ch.findViewById(R.id.s2).performClick();
        assertEquals(2, adapter(g).getCount());
        assertEquals("s2", adapter(g).folder);
        // Passing a null view works because the chooser picks by position; position 1 is the
        // folder's second file.
        g.performItemClick(null, 1, 1);
        assertTrue(ch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ch).getResultCode());
        assertEquals("2.png", EditState.selectedSticker);
        assertEquals(0xFF21A9D9, centre(((BitmapDrawable) EditState.stickerDrawable).getBitmap()));
    }
}
