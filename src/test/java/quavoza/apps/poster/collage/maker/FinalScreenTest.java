/*
 * Tests the final save screen. It is reached from the editor's save button with a capture of the
 * editor's container. Saving writes a PNG into a folder named after the app, asks for a media scan
 * and toasts. Also covered are the already-saved shortcut, sharing through a chooser and the exit
 * confirmation. The editor hands the picture over through the static EditState.selectedBitmap,
 * which open() sets directly for the other tests.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import quavoza.apps.poster.collage.maker.util.EditState;

@RunWith(RobolectricTestRunner.class)
public class FinalScreenTest {
    static final int[] C = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};

    /**
     * Square bitmap of side w filled with one colour.
     */
    static Bitmap solid(int c, int w) {
        Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        b.eraseColor(c);
        return b;
    }

    static CPFinalSaveActivity open() {
        EditState.selectedBitmap = solid(C[2], 60);
        return Robolectric.setupActivity(CPFinalSaveActivity.class);
    }

    /**
     * Drains the main looper, then sleeps so background threads can progress between polls.
     */
    static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    @Test
    public void editorSaveOpensFinalScreenWithCapture() throws Exception {
        CPNextActivity.pictures.clear();
        CPNextActivity.gridPictures.clear();
        // Cleared first, so the bitmap checked after saving can only be the editor's capture.
        EditState.selectedBitmap = null;
        for (int c : C) CPNextActivity.pictures.add(solid(c, 40));
        CPNextActivity next = Robolectric.setupActivity(CPNextActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // NextSetupRunnable (1000 ms) needs scaledMask from the background task
        for (int i = 0; i < 200 && next.scaledMask == null; i++) idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Nothing may start before the save click.
        assertNull(shadowOf(next).getNextStartedActivity());
        next.findViewById(R.id.save).performClick();
        // The final screen starts only after a delay, which 350 ms covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent intent = shadowOf(next).getNextStartedActivity();
        assertEquals(CPFinalSaveActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(next.isFinishing());
        Bitmap cap = EditState.selectedBitmap;
        assertEquals(next.mainContainer.getWidth(), cap.getWidth());
        assertEquals(next.mainContainer.getHeight(), cap.getHeight());
        Bitmap ref = Bitmap.createBitmap(cap.getWidth(), cap.getHeight(), Bitmap.Config.ARGB_8888);
        next.mainContainer.draw(new Canvas(ref));
        // The capture must equal a fresh drawing of the container at its own size.
        assertTrue(ref.sameAs(cap));
        CPFinalSaveActivity fin = Robolectric.buildActivity(CPFinalSaveActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) fin.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(cap));
    }

    @Test
    public void saveWritesPngScansToastsAndFinishes() throws Exception {
        CPFinalSaveActivity a = open();
        // A 20 px sticker over the 60 px background lets the saved PNG show both colours.
        a.stickerView.addSticker(new BitmapDrawable(a.getResources(), solid(C[0], 20)));
        // a file where the folder should be: the write fails, nothing is said saved, a retry works
        File dir = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        // createNewFile puts a plain file at the folder's path, so the write fails.
        dir.createNewFile();
        a.findViewById(R.id.save).performClick();
        // Saving runs off the main thread; this polls up to 200 rounds until its toast arrives.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) idle();
        assertEquals("Could not save in Gallery", ShadowToast.getTextOfLatestToast());
        assertFalse(a.saved);
        assertFalse(a.isFinishing());
        // A failed write must not be scanned, must not set saved and must not close the screen.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        dir.delete();
        a.findViewById(R.id.save).performClick();
        for (int i = 0; i < 200 && !a.isFinishing(); i++) idle();
        assertTrue(a.isFinishing());
        assertEquals("Saved in Gallery", ShadowToast.getTextOfLatestToast());
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // The name is four digits, then five underscore-separated pairs of digits, then .png.
        assertTrue(files[0].getName().matches("\\d{4}(_\\d\\d){5}\\.png"));
        assertEquals(files[0].getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(60, png.getWidth());
        // The centre shows the sticker colour and a corner the background, so stickers are drawn
        // into the saved image.
        assertEquals(C[0], png.getPixel(30, 30));
        assertEquals(C[2], png.getPixel(5, 5));
        assertTrue(a.saved);
    }

    @Test
    public void savedPictureOnlyToasts() {
        CPFinalSaveActivity a = open();
        // With saved already true, save only toasts: no folder is made, nothing is scanned and the
        // screen stays open.
        a.saved = true;
        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pic is already saved in Gallery", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareStartsChooserWithPng() {
        CPFinalSaveActivity a = open();
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", uri.getScheme());
        // With no stickers added, the shared PNG decodes to exactly the selected picture.
        assertTrue(BitmapFactory.decodeFile(uri.getPath()).sameAs(EditState.selectedBitmap));
    }

    @Test
    public void backAsksAndYesCloses() {
        CPFinalSaveActivity a = open();
        // The back button and onBackPressed both ask before closing, and the negative button keeps
        // the screen open.
        a.findViewById(R.id.mBack).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing happens after the positive click is handled, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
