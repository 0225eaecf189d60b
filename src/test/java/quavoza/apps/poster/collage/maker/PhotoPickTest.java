/*
 * Covers the multi-photo picker. It asks for storage read permission, lists media store photos
 * once it is granted, accepts only four to eight ticked photos, and loads the chosen files with
 * PhotoLoadTask into the static lists the editor reads. jpg inserts real JPEG files into the media
 * store so the picker can find them, optionally tagged with an EXIF orientation. Lower-level tests
 * pin PhotoLoadTask's fit-and-rotate sizes and SampleSizeCalculator's sample sizes.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.*;
import android.media.ExifInterface;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import java.io.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import quavoza.apps.poster.collage.maker.adapter.PhotoViewHolder;
import quavoza.apps.poster.collage.maker.util.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String FEW = "Please select at least 4 image, Not more then 8: ";

    // JPEG added to the media store, top half red, bottom half blue
    String jpg(int w, int h, int exif) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, w, h / 2, p);
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("_display_name", "pic.jpg");
        Uri u = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (OutputStream o = r.openOutputStream(u)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        String f;
        // The media store row's _data column gives the file path that the picker lists and the
        // EXIF tag is written to.
        try (Cursor q = r.query(u, new String[] {"_data"}, null, null, null)) { q.moveToFirst(); f = q.getString(0); }
        // An orientation tag is written only when exif is positive, so 0 leaves the file untagged.
        if (exif > 0) {
            ExifInterface e = new ExifInterface(f);
            e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exif);
            e.saveAttributes();
        }
        return f;
    }

    CPMultiPhotoSelectActivity picker() {
        return Robolectric.setupActivity(CPMultiPhotoSelectActivity.class);
    }

    void tickAndConfirm(CPMultiPhotoSelectActivity a, int... pos) {
        // Idling first lets the grid lay out, since view holders are found only for positions on
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView g = a.findViewById(R.id.photo_grid);
        for (int i : pos) ((PhotoViewHolder) g.findViewHolderForAdapterPosition(i)).checkBox.performClick();
        a.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionAskedPhotosListedAfterGrantWrongCountOnlyToastsBackLeaves() throws Exception {
        String[] p = new String[9];
        // Widths 40 to 48 make the nine files distinct.
        for (int i = 0; i < 9; i++) p[i] = jpg(40 + i, 30, 0);
        CPMultiPhotoSelectActivity a = picker();
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.photo_grid)).getAdapter();
        assertEquals(0, ad.getItemCount());
        a.findViewById(R.id.allow_photos).performClick();
        assertEquals(123, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {READ}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a).clearNextStartedActivities();
        // A denial (-1) for code 123 and a grant (0) under another request code must both leave
        // the grid empty.
        a.onRequestPermissionsResult(123, new String[] {READ}, new int[] {-1});
        a.onRequestPermissionsResult(1, new String[] {READ}, new int[] {0});
        assertEquals(0, ad.getItemCount());
        shadowOf(a.getApplication()).grantPermissions(READ);
        // Only a granted result for code 123, with the permission held, lists the photos.
        a.onRequestPermissionsResult(123, new String[] {READ}, new int[] {0});
        assertEquals(9, ad.getItemCount());
        assertEquals(new HashSet<>(Arrays.asList(p)), new HashSet<>(a.photoPaths));

        tickAndConfirm(a, 0, 4, 8);
        assertEquals("3 selected", ((TextView) a.findViewById(R.id.selected_count)).getText().toString());
        // Selection keeps tick order, and three photos are too few, so only the toast follows.
        assertEquals(Arrays.asList(a.photoPaths.get(0), a.photoPaths.get(4), a.photoPaths.get(8)), a.selectedImages);
        assertEquals(FEW, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Ticking the other six makes nine, which is too many. Again only the toast follows, with
        // no loading dialog and no next screen.
        tickAndConfirm(a, 1, 2, 3, 5, 6, 7);
        assertEquals(9, a.selectedImages.size());
        assertEquals(FEW, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no PhotoLoadTask started
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.back).performClick();
        // Back finishes only after a delay of between 300 and 360 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(a.isFinishing());
        // permission already held: listed at start
        assertEquals(9, ((RecyclerView) picker().findViewById(R.id.photo_grid)).getAdapter().getItemCount());
    }

    @Test
    public void fiveTickedOneUnreadableFourLoadFittedAndOpenEditor() throws Exception {
        CPNextActivity.pictures.clear();
        CPNextActivity.gridPictures.clear();
        EditState.bitmaps.clear();
        String[] p = {jpg(1000, 2000, 0), jpg(2000, 1000, 0), jpg(60, 60, 0), jpg(300, 200, 0), jpg(1260, 840, 6)};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        CPMultiPhotoSelectActivity a = picker();
        // Emptied after the grid listed it, so this file is ticked but fails to decode and is left
        // out.
        new FileOutputStream(p[2]).close(); // the 60x60 one can no longer be decoded
        tickAndConfirm(a, 0, 1, 2, 3, 4);
        Intent next = null;
        // Loading runs in the background, so this polls up to 500 rounds of 20 ms for the editor
        // to start.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(CPNextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        List<String> sizes = new ArrayList<>();
        for (Bitmap b : CPNextActivity.pictures) sizes.add(b.getWidth() + "x" + b.getHeight());
        Collections.sort(sizes);
        // The 1000x2000 and 2000x1000 files are scaled down to fit, and 300x200 is kept as is. The
        // EXIF 6 file is turned upright at half size.
        assertEquals(Arrays.asList("300x200", "406x812", "420x630", "630x315"), sizes);
        assertEquals(4, EditState.bitmaps.size());
        Robolectric.buildActivity(CPNextActivity.class, next).setup();
        assertEquals(81, CPNextActivity.gridPictures.size());
    }

    @Test
    public void photoLoadTaskFitsNeverEnlargesAndTurnsByExif() throws Exception {
        PhotoLoadTask t = new PhotoLoadTask(Robolectric.setupActivity(CPMultiPhotoSelectActivity.class), true);
        // Each case is width, height, EXIF orientation, expected width, expected height. Sizes fit
        // within 630x812 with the aspect kept: 1000x2000 scales by min(630/1000, 812/2000) = 0.406
        // to 406x812. 200x100 is never enlarged, orientation 3 keeps the size, 8 swaps it, and the
        // turned 1260x840 case ends at 420x630.
        int[][] cases = {{1000, 2000, 0, 406, 812}, {2000, 1000, 0, 630, 315}, {700, 500, 0, 630, 450},
                {500, 900, 0, 451, 812}, {200, 100, 0, 200, 100}, {200, 100, 3, 200, 100},
                {200, 100, 8, 100, 200}, {1260, 840, 6, 420, 630}};
        Bitmap b = null;
        for (int[] c : cases) {
            b = t.decodeSampledBitmap(jpg(c[0], c[1], c[2]));
            assertEquals(Arrays.toString(c), c[3] + "x" + c[4], b.getWidth() + "x" + b.getHeight());
        }
        // orientation 6 turns clockwise: the red top ends up on the right
        assertTrue(Color.red(b.getPixel(400, 315)) > 200 && Color.blue(b.getPixel(400, 315)) < 60);
        assertTrue(Color.blue(b.getPixel(20, 315)) > 200 && Color.red(b.getPixel(20, 315)) < 60);
        // A missing file yields null rather than an exception.
        assertNull(t.decodeInBackground(new String[] {"/no/such.jpg"}));
    }

    @Test
    public void sampleSizeRoundsRatioTakesSmallerThenCapsPixels() {
        // For 8000x1000 against 500x500, the ratios are 16 and 2; the smaller, 2, is taken, then
        // the pixel cap raises it to 4. 500x300 is below the request, giving 1. For 2000x1000,
        // ratios 4 and 2 give 2. For 1400x1400, the ratio 2.8 rounds to 3.
        assertEquals(4, sample(8000, 1000));
        assertEquals(1, sample(500, 300));
        assertEquals(2, sample(2000, 1000));
        assertEquals(3, sample(1400, 1400));
    }

    /**
     * Only the out sizes are set, as a bounds-only decode would leave them, against a 500x500
     * request.
     */
    int sample(int w, int h) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = w;
        o.outHeight = h;
        return SampleSizeCalculator.calculateInSampleSize(o, 500, 500);
    }
}
