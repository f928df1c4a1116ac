/*
 * Exercises the image picker screens under Robolectric, with a content provider registered at the
 * MediaStore authority and backed by an in-memory SQLite table. image() writes a 40 by 30 PNG into
 * the cache dir and inserts a row pointing at it, so the screens find real files. waitFor()
 * alternates sleeping and idling the main looper, because loading runs on other threads. The tests
 * cover picking from the album, the empty album, previews with deleting, batch import grouped by
 * day, and saving an upload record only once.
 */
package com.image.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrivan.write.R;
import com.image.select.album.AlbumActivity;
import com.image.select.album.AlbumDetailActivity;
import com.image.select.album.ImagePreviewActivity;
import com.image.select.album.SingleImagePreviewActivity;
import com.image.select.batchimport.BatchImageInfo;
import com.image.select.batchimport.BatchImportActivity;
import com.image.select.bean.ImageInfo;
import com.image.select.bean.Recorder;
import com.image.select.db.LibDbManager;
import com.image.select.db.RecorderRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectTest {
    /**
     * Seconds, as MediaStore's date_added uses. Images at DAY1 and DAY1 + 60 fall on the same day,
     * and DAY2 is exactly one day (86,400 s) later.
     */
    private static final long DAY1 = 1_700_000_000L, DAY2 = DAY1 + 86_400L;

    /** The media store: Robolectric has none, so a table in memory stands in for it. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // create(null) opens an in-memory database, so the rows vanish with this provider.
            db = SQLiteDatabase.create(null);
            // image() fills every column except mime_type, width and height, which stay null.
            db.execSQL("create table images(_id integer primary key autoincrement, _data text, _display_name text,"
                    + " date_added integer, mime_type text, _size integer, width integer, height integer, orientation integer)");
            return true;
        }
        /**
         * The uri is ignored: every query reads the one table with the caller's projection,
         * selection and sort.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query("images", projection, selection, args, null, null, sort);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri; a failed insert's -1 would be appended
            // as it is.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * delete and update change nothing and report 0 rows.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registered before each test, so each test starts with an empty table;
        // anEmptyAlbumShowsItsEmptyState relies on that.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private static String image(String dir, String name, long added) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), dir + "/" + name);
        // Creates the folder, whose name (DCIM or Pictures) then shows up as an album folder.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ContentValues v = new ContentValues();
        // DATA holds the file's full path, the same string the previews are handed to load.
        v.put(MediaStore.Images.Media.DATA, file.getPath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.DATE_ADDED, added);
        v.put(MediaStore.Images.Media.SIZE, file.length());
        v.put(MediaStore.Images.Media.ORIENTATION, 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file.getPath();
    }

    /** Runs the main looper until done holds: the media query, grouping and Glide run on threads of their own. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds about 10 ms apart, roughly five seconds; the final assert fails the
        // test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View item(Activity activity, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, and the
        // itemView read then throws.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void albumListsTheImagesAndReturnsTheChosenOneAsSettingsReadsIt() throws Exception {
        image("DCIM", "a.png", DAY1);
        image("Pictures", "b.png", DAY2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector.INSTANCE.withSpanCount(0).withPreview(true).startAlbum(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The album is then built from this same intent, as if launched for this result.
        assertEquals(4132, started.requestCode);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started.intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_album_images);
        // the camera tile and two images; folders: all images, DCIM and Pictures
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.rv_album_folders)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is an image tile, since the camera tile takes a slot. Clicking it sets
        // RESULT_OK with non-empty cropResult bytes.
        item(album, R.id.rv_album_images, 2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertTrue(shadowOf(album).getResultIntent().getByteArrayExtra("cropResult").length > 0);
    }

    @Test
    public void anEmptyAlbumShowsItsEmptyState() throws Exception {
        // Nothing is inserted, so the query finds no images.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        waitFor(() -> album.findViewById(R.id.tv_album_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void previewsShowTheImageAndDeleteReturnsTheDeletedIndices() throws Exception {
        String a = image("DCIM", "a.png", DAY1), b = image("DCIM", "b.png", DAY1);
        SingleImagePreviewActivity single = Robolectric.buildActivity(SingleImagePreviewActivity.class,
                new Intent().putExtra(SingleImagePreviewActivity.EXTRA_IMAGE_URL, a)).setup().get();
        // The image loads asynchronously, and the loading view must be hidden once it shows.
        waitFor(() -> ((PhotoView) single.findViewById(R.id.photoView)).getDrawable() != null);
        assertEquals(View.GONE, single.findViewById(R.id.loading_view).getVisibility());

        ArrayList<ImageInfo> images = new ArrayList<>(Arrays.asList(new ImageInfo(a, "a.png", DAY1), new ImageInfo(b, "b.png", DAY1)));
        Intent intent = new Intent().putParcelableArrayListExtra(ImagePreviewActivity.EXTRA_IMAGE_LIST, images)
                .putExtra(ImagePreviewActivity.EXTRA_PREVIEW_TYPE, ImagePreviewActivity.TYPE_SHOW_DELETE);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        waitFor(() -> ((PhotoView) preview.findViewById(R.id.preview_photoview)).getDrawable() != null);
        // the last picture is kept on screen as the screen closes
        for (int i = 0; i < 2; i++) {
            // Each round confirms the delete through the dialog's right button. The returned
            // indices refer to the original list, so deleting both gives 0 and 1.
            preview.findViewById(R.id.iv_preview_delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("tag_x_dialog");
            dialog.getView().findViewById(R.id.btn_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());
        }
        assertTrue(preview.isFinishing());
        assertEquals(Arrays.asList(0, 1), shadowOf(preview).getResultIntent()
                .getIntegerArrayListExtra(ImagePreviewActivity.EXTRA_DELETE_LIST));
    }

    @Test
    public void batchImportGroupsByDayAndReturnsTheChosenImages() throws Exception {
        image("DCIM", "a.png", DAY1);
        // 60 s after a, so a and b share a day group and c forms the other.
        image("DCIM", "b.png", DAY1 + 60);
        image("DCIM", "c.png", DAY2);
        BatchImportActivity batch = Robolectric.buildActivity(BatchImportActivity.class).setup().get();
        RecyclerView days = batch.findViewById(R.id.rv_batch_import);
        waitFor(() -> days.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        // newest first: day 2 holds c, day 1 holds b and a. c is checked in the detail screen, day 1 as a whole.
        RecyclerView day2 = item(batch, R.id.rv_batch_import, 0).findViewById(R.id.item_recyclerView);
        // The click opens c's detail screen, whose checkbox checks c.
        day2.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(batch).getNextStartedActivity();
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.cb_album_detail).performClick();
        // The second day row's all-checked button adds a and b, so the button reads 3 of 3.
        item(batch, R.id.rv_batch_import, 1).findViewById(R.id.btn_all_checked).performClick();
        assertEquals("3/3 导入", ((TextView) batch.findViewById(R.id.btn_import)).getText().toString());

        batch.findViewById(R.id.btn_import).performClick();
        // Writing the result to a Parcel and reading it back really unparcels the BatchImageInfo
        // list. The class loader is set first so those extras can be read.
        Parcel parcel = Parcel.obtain();
        shadowOf(batch).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        result.setExtrasClassLoader(BatchImageInfo.class.getClassLoader());
        ArrayList<BatchImageInfo> chosen = result.getParcelableArrayListExtra("buckimport");
        // Two groups: c's day first holding c alone, then the earlier day holding two images.
        assertEquals(2, chosen.size());
        assertEquals("c.png", chosen.get(0).getImages().get(0).name);
        assertEquals(2, chosen.get(1).getImages().size());
    }

    @Test
    public void uploadRecordsAreSavedOnce() {
        // The database must be initialised before the repository is used.
        LibDbManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        recorder.id = 7;
        RecorderRepository.INSTANCE.saveIfAbsent(recorder);
        // A second save with the same id 7 adds nothing: one pending record and none uploaded.
        RecorderRepository.INSTANCE.saveIfAbsent(recorder);
        assertNotNull(RecorderRepository.INSTANCE.findRecorder(7));
        assertEquals(1, RecorderRepository.INSTANCE.getPendingRecorders().size());
        assertEquals(0, RecorderRepository.INSTANCE.getUploadedRecorders().size());
    }
}
