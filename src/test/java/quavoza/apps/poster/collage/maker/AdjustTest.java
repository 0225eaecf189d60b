/*
 * Robolectric tests of the adjust panel in CPNextActivity. Each test loads four solid 8x8 pictures
 * into the static picture list, opens the editor and waits for its shaped picture scaledMask. It
 * then checks the picture or view alpha shown after panel clicks and seek bar moves against the
 * centre pixel taken before any change. The tests cover brightness, contrast and saturation maths,
 * the alpha-only modes, hue being applied only on release, and the order in which back closes
 * things.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
    CPNextActivity a;
    SeekBar bar;
    int c, base;

    // Opens the editor on 4 solid pictures; waits for the first shape cut (scaledMask).
    void open() throws Exception {
        // pictures is static, so it is cleared first to stop bitmaps from earlier tests carrying
        // over.
        CPNextActivity.pictures.clear();
        for (int k : new int[] {0xff643c1e, 0xff28785a, 0xff96506e, 0xff465aa0}) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(k);
            CPNextActivity.pictures.add(b);
        }
        a = Robolectric.setupActivity(CPNextActivity.class);
        // Advances the main looper's clock, so delayed posts made during startup get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> a.scaledMask != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        bar = a.findViewById(R.id.seekBar);
        c = a.scaledMask.getWidth() / 2;
        // base is the untouched centre pixel that every expect call compares against.
        base = a.scaledMask.getPixel(c, c);
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of idle plus 20 ms, about 4 s; on timeout it returns quietly, so
        // the assertion that follows is what fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    Bitmap shown() {
        return ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
    }

    // Shown pixel = base pixel with each channel mapped to ch * mul + add, clamped.
    void expect(float mul, float add) {
        int p = shown().getPixel(c, c);
        assertEquals(255, Color.alpha(p));
        // s = 0, 8 and 16 pick blue, green and red; alpha is checked apart as fully opaque, and
        // each channel may be off by 1 for rounding.
        for (int s = 0; s < 24; s += 8)
            assertEquals(Math.max(0, Math.min(255, (base >> s & 255) * mul + add)), p >> s & 255, 1);
    }

    @Test
    public void brightnessShownThenDoneKeepsItAsBase() throws Exception {
        open();
        click(R.id.adjust_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.h_scroll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adjust).getVisibility());
        click(R.id.gotoBright_btn);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 200 adds 73 and progress 50 subtracts 77, so 127 is neutral and each step is
        // one level.
        bar.setProgress(200);
        assertSame(a.currentBitmap, shown());
        expect(1, 73);
        bar.setProgress(50);
        expect(1, -77);
        click(R.id.done);
        // Done makes the adjusted picture the new scaledMask and hides the panel and bar.
        assertSame(a.currentBitmap, a.scaledMask);
        assertEquals(View.GONE, a.findViewById(R.id.adjust).getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // A later adjustment starts from the kept picture: 127 leaves it as it is.
        click(R.id.adjust_btn);
        click(R.id.gotoBright_btn);
        bar.setProgress(127);
        // base still holds the first picture, so expecting -77 shows that the kept picture was
        // reused and that 127 added nothing.
        expect(1, -77);
    }

    @Test
    public void contrastAndSaturationFactors() throws Exception {
        open();
        click(R.id.adjust_btn);
        click(R.id.gotocontrast_btn);
        // Progress 192 doubles each channel and progress 0 halves it, with no offset.
        bar.setProgress(192);
        expect(2, 0);
        bar.setProgress(0);
        expect(.5f, 0);
        click(R.id.gotoSaturation_btn);
        // Luminance weights: saturation 100 mixes halfway to grey and 0 gives pure grey; for
        // example, a channel of 100 with lum 60 gives 100 × 0.5 + 30 = 80.
        float lum = .213f * Color.red(base) + .715f * Color.green(base) + .072f * Color.blue(base);
        bar.setProgress(100);
        expect(.5f, lum / 2);
        bar.setProgress(0);
        expect(0, lum);
    }

    @Test
    public void alphaModes() throws Exception {
        open();
        click(R.id.adjust_btn);
        click(R.id.gotoW_btn);
        // The warmth mode shows whiteBitmap and works only through view alpha: 200 gives 0.4, 25
        // gives 0.2 and 125 gives 1.
        bar.setProgress(200);
        assertSame(a.whiteBitmap, shown());
        assertEquals(.4f, a.mainImage.getAlpha(), 1e-3);
        bar.setProgress(25);
        assertEquals(.2f, a.mainImage.getAlpha(), 1e-3);
        bar.setProgress(125);
        assertEquals(1f, a.mainImage.getAlpha(), 1e-3);
        click(R.id.gotoAmbi_btn);
        bar.setProgress(100);
        assertEquals(.6f, a.mainImage.getAlpha(), 1e-3);
        click(R.id.gotoShadow_btn);
        bar.setProgress(50);
        assertEquals(.8f, a.mainImage.getAlpha(), 1e-3);
        click(R.id.gotoHigh_btn);
        bar.setProgress(100);
        assertEquals(.5f, a.mainImage.getAlpha(), 1e-3);
    }

    @Test
    public void doneWithNoChangeKeepsBaseForShadowAndWarmth() throws Exception {
        open();
        Bitmap kept = a.scaledMask;
        click(R.id.adjust_btn);
        click(R.id.done);
        // Done with nothing moved keeps the very same bitmap object.
        assertSame(kept, a.scaledMask);
        click(R.id.adjust_btn);
        click(R.id.gotoShadow_btn);
        // Shadow mode shows a picture of the kept size, and warmth switches to whiteBitmap.
        assertEquals(kept.getWidth(), shown().getWidth());
        click(R.id.gotoW_btn);
        assertSame(a.whiteBitmap, shown());
    }

    @Test
    public void hueAppliedOnReleaseOnlyInHueMode() throws Exception {
        open();
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        click(R.id.adjust_btn);
        click(R.id.gotoBright_btn);
        bar.setProgress(200);
        Bitmap before = shown();
        // Counts the dialogs shown so far, to prove that a release in brightness mode opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        l.onStopTrackingTouch(bar);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        click(R.id.gotoHue_btn);
        bar.setProgress(210);
        // In hue mode, moving the bar alone leaves the shown picture unchanged.
        assertSame(before, shown());
        l.onStopTrackingTouch(bar);
        // The hue result arrives only after main-looper work, so the test waits for a different
        // bitmap.
        waitFor(() -> shown() != before);
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        // The expected colour is base with its hue set to 210 and its saturation and value kept.
        hsv[0] = 210;
        base = Color.HSVToColor(hsv);
        expect(1, 0);
    }

    @Test
    public void backClosesSubListThenPanelThenLeaves() throws Exception {
        open();
        // Tapping the first shape opens the sub-list, which the test waits for.
        a.shapeListView.performItemClick(null, 0, 0);
        waitFor(() -> a.subListView.getVisibility() == View.VISIBLE);
        click(R.id.adjust_btn);
        // The first back only hides the sub-list; the second hides the panel and its scroll row
        // and brings back the save button; the third finishes the screen.
        a.onBackPressed();
        assertEquals(View.GONE, a.subListView.getVisibility());
        assertEquals(View.VISIBLE, a.adjustPanel.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.adjustPanel.getVisibility());
        assertEquals(View.GONE, a.adjustScroll.getVisibility());
        assertEquals(View.VISIBLE, a.saveButton.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
