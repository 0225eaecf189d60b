/*
 * Robolectric tests of the saved-pictures flow. The main menu opens the creations list, the list
 * shows files newest first and opens CPImage_Activity on a tap, and that screen shows, shares and
 * deletes one file. save writes solid PNGs named by a time stamp into the app-named folder. list
 * waits for the list's dialog to close before anything is checked.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    private File save(String time, int color) throws Exception {
        // This is the folder CPSave_Images_ShowActivity.getImageNames reads, so files written here
        // are the ones it lists.
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File f = new File(dir, time + ".png");
        Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private CPSave_Images_ShowActivity list(Intent i) throws Exception {
        CPSave_Images_ShowActivity a = Robolectric.buildActivity(CPSave_Images_ShowActivity.class, i).setup().get();
        // Runs up to 200 idle-and-sleep rounds, about 4 s, for the latest dialog to close; the
        // assertion after it fails the test if the dialog is still showing.
        for (int k = 0; k < 200 && ShadowDialog.getLatestDialog().isShowing(); k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static int pixel(ImageView v) {
        // Each file is one solid colour, so pixel (0, 0) tells which file is shown.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private CPImage_Activity image(File f) {
        // The viewer takes the file path in the "imageID" extra.
        return Robolectric.buildActivity(CPImage_Activity.class, new Intent().putExtra("imageID", f.getAbsolutePath())).setup().get();
    }

    @Test
    public void myCreationsListsSavedPicturesNewestFirstAndTapOpensOne() throws Exception {
        File older = save("2024_01_01_10_00_00", Color.RED);
        // The later name sorts first, so the blue file is item 0 and the older red file is item 1.
        save("2024_05_01_10_00_00", Color.BLUE);
        CPMainActivity menu = Robolectric.setupActivity(CPMainActivity.class);
        menu.findViewById(R.id.myCreation).performClick();
        // Lets the menu's posted navigation run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CPSave_Images_ShowActivity a = list(shadowOf(menu).getNextStartedActivity());
        GridView grid = a.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Color.BLUE, pixel(grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item)));
        shadowOf(grid).performItemClick(1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CPImage_Activity.class.getName(), open.getComponent().getClassName());
        // Tapping item 1 opens the viewer on the older file and finishes the list.
        assertEquals(older.getAbsolutePath(), open.getStringExtra("imageID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyListHasNoAdapterAndBackLeaves() throws Exception {
        CPSave_Images_ShowActivity a = list(new Intent());
        // With no files, the list sets no adapter at all.
        assertNull(((GridView) a.findViewById(R.id.gridView1)).getAdapter());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void savedPictureShowsSharesAndDeletes() throws Exception {
        File keep = save("2024_01_01_10_00_00", Color.RED);
        File f = save("2024_05_01_10_00_00", Color.GREEN);
        CPImage_Activity a = image(f);
        assertEquals(Color.GREEN, pixel(a.findViewById(R.id.displayimage)));

        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share goes through a chooser that wraps ACTION_SEND with the file's own URI.
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.btn_delete).performClick();
        assertFalse(f.exists());
        // Deleting removes the file, deletes from the media store's external files URI, finishes,
        // and reopens the list, which now holds only the other file.
        assertTrue(shadowOf(a.getContentResolver()).getDeletedUris().contains(MediaStore.Files.getContentUri("external")));
        assertTrue(a.isFinishing());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(CPSave_Images_ShowActivity.class.getName(), back.getComponent().getClassName());
        GridView grid = list(back).findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(keep.getAbsolutePath(), grid.getAdapter().getItem(0));
    }

    @Test
    public void deletingMissingFileOnlyGoesBack() throws Exception {
        File f = save("2024_01_01_10_00_00", Color.RED);
        CPImage_Activity a = image(f);
        // The file is removed before the tap, so the viewer has nothing to delete.
        f.delete();
        a.findViewById(R.id.btn_delete).performClick();
        // No media store delete and no new screen happen; the viewer only finishes.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shadowOf(a.getContentResolver()).getDeletedUris().isEmpty());
        assertTrue(a.isFinishing());
    }
}
