/*
 * Drives the text-sticker flow from start to finish. The final screen starts the text editor for a
 * result. The editor picks a font, mirrors typed text into its preview and commits a colour only
 * through the dialog's positive button. It then returns RESULT_OK, and the final screen draws a
 * sticker in that colour. Further tests cover a preset font that refuses digits and the rendered
 * text bitmap's size against Paint metrics. The activities share state only through static
 * EditState fields, so each test seeds them first.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quavoza.apps.poster.collage.maker.util.EditState;

@RunWith(RobolectricTestRunner.class)
public class EditTextTest {

    /**
     * Seeds the static EditState fields before the activity is built. Every test then starts from
     * the same colour, font, default text and a plain grey 400x300 picture, whatever an earlier
     * test left behind.
     */
    private CPFinalSaveActivity finalScreen() {
        EditState.textColor = Color.BLACK;
        EditState.fontPath = "fontfile/0.ttf";
        EditState.defaultText = "Add Text";
        Bitmap pic = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.GRAY);
        EditState.selectedBitmap = pic;
        return Robolectric.buildActivity(CPFinalSaveActivity.class).setup().get();
    }

    /**
     * Counts pixels exactly equal to color, alpha included, by scanning every pixel of the bitmap.
     */
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }

    @Test
    public void textFromFinalScreenComesBackAsColouredSticker() {
        CPFinalSaveActivity fin = finalScreen();
        // There is no red before the edit, so red found at the end can only come from the new text
        // sticker.
        assertEquals(0, count(fin.stickerView.createBitmap(), Color.RED));
        fin.findViewById(R.id.text_btn).performClick();
        // This same intent builds the editor below and later hands the result back to the final
        // screen.
        Intent intent = shadowOf(fin).getNextStartedActivityForResult().intent;
        CPEditTextActivity edit = Robolectric.buildActivity(CPEditTextActivity.class, intent).setup().get();

        ListView fonts = edit.findViewById(R.id.font_list);
        assertEquals(4, fonts.getAdapter().getCount());
        assertEquals("TEXT", ((TextView) fonts.getChildAt(1).findViewById(R.id.text_font)).getText().toString());
        Typeface before = edit.previewText.getTypeface();
        // Picking item 1 must update the activity's position, the shared font path and the preview
        // typeface together.
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertEquals(1, edit.fontPosition);
        assertEquals("fontfile/1.ttf", EditState.fontPath);
        assertNotSame(before, edit.previewText.getTypeface());
        edit.inputText.setText("AB\nCD");
        assertEquals("AB\nCD", edit.previewText.getText().toString());

        edit.findViewById(R.id.colour_btn).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup swatches = (ViewGroup) shadowOf(dlg).getView();
        swatches.getChildAt(2).performClick(); // red: a tap alone changes nothing
        assertEquals(Color.BLACK, edit.previewText.getCurrentTextColor());
        // Only the positive button commits the chosen swatch. The looper is drained because the
        // change lands after the click returns.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, edit.previewText.getCurrentTextColor());
        assertEquals(Color.RED, EditState.textColor);

        edit.findViewById(R.id.colour_btn).performClick();
        dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(dlg).getView()).getChildAt(4).performClick(); // blue, then cancel
        // Cancelling after choosing another swatch must leave both the preview and the shared
        // colour untouched.
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, edit.previewText.getCurrentTextColor());
        assertEquals(Color.RED, EditState.textColor);

        edit.findViewById(R.id.done_btn).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Done copies the typed text, newline included, into the shared default text that the
        // final screen reads.
        assertEquals("AB\nCD", EditState.defaultText);

        // Delivering RESULT_OK to the final screen is what adds the sticker, so red pixels now
        // appear in its rendered bitmap.
        shadowOf(fin).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(count(fin.stickerView.createBitmap(), Color.RED) > 0);
    }

    @Test
    public void presetFontRefusesDigits() {
        // Called only to seed EditState. The editor is then started without an intent, and
        // position 2 must already be listed as a preset.
        finalScreen();
        assertTrue(EditState.presetList.contains("2"));
        CPEditTextActivity edit = Robolectric.setupActivity(CPEditTextActivity.class);
        ListView fonts = edit.findViewById(R.id.font_list);
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        edit.inputText.setText("AB");
        assertEquals("AB", edit.previewText.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the preset font, text containing a digit is refused: a toast appears and the
        // preview keeps the last accepted text.
        edit.inputText.setText("AB1");
        assertEquals("Please Select another font style!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("AB", edit.previewText.getText().toString());
        // Done stores the preview's text, not the refused input.
        edit.findViewById(R.id.done_btn).performClick();
        assertEquals("AB", EditState.defaultText);

        // Back on font 0, the same kind of input is accepted. The toast is reset first so a stale
        // one cannot spoil the null check.
        fonts.performItemClick(fonts.getChildAt(0), 0, 0);
        ShadowToast.reset();
        edit.inputText.setText("AB2");
        assertEquals("AB2", edit.previewText.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void textBitmapSize() {
        CPFinalSaveActivity fin = finalScreen();
        float scale = fin.getResources().getDisplayMetrics().density;
        // hdpi fixes the density at 1.5, which every size formula below depends on.
        assertEquals(1.5f, scale, 0f);
        // This Paint repeats the settings the expected sizes are computed from: size 26 scaled to
        // 39, fake bold and the font at fontfile/0.ttf.
        Paint p = new Paint();
        p.setTextSize(26 * scale);
        p.setFakeBoldText(true);
        p.setTypeface(Typeface.createFromAsset(fin.getAssets(), "fontfile/0.ttf"));
        int last = 0;
        for (String text : new String[] {"WW", "WW\niii", "WW\niii\nW"}) {
            Bitmap bm = fin.createTextBitmap(fin, text, Color.RED, "fontfile/0.ttf");
            Rect r = new Rect();
            p.getTextBounds(text, 0, text.length(), r);
            int h = r.height(), n = text.split("\n").length;
            // Height is the bounds height times the line count, plus twice 10 * scale, plus a
            // fifth of that height per gap between lines, truncated. With h = 30 and two lines: 60
            // + 30 + 6 = 96.
            assertEquals(text, (int) (h * n + 10 * scale * 2 + (n - 1) * (h * 0.2f)), bm.getHeight());
            // Each extra line must make the bitmap strictly taller.
            assertTrue(bm.getHeight() > last);
            last = bm.getHeight();
            // most characters wins, not most pixels; padding 50 * (int) 1.5
            String longest = n == 1 ? "WW" : "iii";
            assertEquals(text, (int) (p.measureText(longest) + 50), bm.getWidth());
            assertTrue(count(bm, Color.RED) > 0);
        }
    }
}
