package com.synono.fxsdk.framework.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.synono.pack.FileChooserChromeClient;
import com.synono.pack.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumPickActivityTest {

    static final String[] IMAGES = {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/Pictures/c.jpg"};

    /** MediaStore with a few images */
    public static class ImagesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});
            for (int i = 0; i < IMAGES.length; i++) {
                cursor.addRow(new Object[]{i + 1, IMAGES[i], 1700000000L + i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ImagesProvider.class, MediaStore.AUTHORITY);
    }

    private static AlbumPickActivity picker() {
        AlbumPickActivity picker = Robolectric.buildActivity(AlbumPickActivity.class).get();
        picker.mediaItems = new ArrayList<>();
        picker.folders = new ArrayList<>();
        picker.currentFolderIndex = -1;
        return picker;
    }

    private static AlbumPickActivity pickerWithImages() {
        AlbumPickActivity picker = picker();
        for (int i = 0; i < IMAGES.length; i++) {
            picker.mediaItems.add(new MediaItem(IMAGES[i], false, 1700000000L + i, i + 1));
            picker.addImageToFolder(new File(IMAGES[i]).getParent(), IMAGES[i], 1700000000L + i, i + 1);
        }
        return picker;
    }

    @Test
    public void webFileInputOpensThePickerWhichStopsAtItsHiddenLayout() {
        FileChooserChromeClient chooser = new FileChooserChromeClient(host, null);
        assertTrue(chooser.onShowFileChooser(null, uris -> { }, null));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1845, started.requestCode);
        assertEquals(AlbumPickActivity.class.getName(), started.intent.getComponent().getClassName());

        assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(AlbumPickActivity.class, started.intent).create());
    }

    @Test
    public void storageGrantLoadsTheImagesAndStopsAtTheHiddenColumnName() throws Exception {
        AlbumPickActivity picker = picker();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        CountDownLatch crashed = new CountDownLatch(1);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crashes.add(e);
            crashed.countDown();
        });
        try {
            picker.requestStoragePermission();
            assertTrue(crashed.await(10, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.get(0) instanceof CursorIndexOutOfBoundsException);
        assertEquals(0, picker.mediaItems.size());
    }

    @Test
    public void foldersGroupTheImagesAndPicksStayInStepAcrossViews() {
        AlbumPickActivity picker = pickerWithImages();
        assertEquals(2, picker.folders.size());
        assertEquals(2, picker.folders.get(0).bucket.getCount());
        assertEquals(1, picker.folders.get(1).bucket.getCount());
        assertEquals(3, picker.new FolderAdapter().getCount());
        assertEquals(3, picker.new GridAdapter().getCount());

        // all images: pick c
        picker.togglePickedAt(2);
        assertTrue(picker.folders.get(1).bucket.isPicked(0));
        assertFalse(picker.folders.get(0).bucket.isPicked(0));

        // one folder: pick b
        picker.currentFolderIndex = 0;
        assertEquals(2, picker.new GridAdapter().getCount());
        picker.togglePickedAt(1);
        assertTrue(picker.mediaItems.get(1).isPicked);
        assertEquals(IMAGES[1], picker.getPathAt(1));

        picker.setPickedByPath(IMAGES[2], false);
        assertFalse(picker.mediaItems.get(2).isPicked);
        assertFalse(picker.folders.get(1).bucket.isPicked(0));
    }

    private static AlbumPickActivity.GridItemViewHolder holder(AlbumPickActivity picker, int position) {
        AlbumPickActivity.GridItemViewHolder holder = picker.new GridItemViewHolder();
        holder.thumbnail = new ImageView(picker);
        holder.thumbnail.setId(1);
        holder.checkIcon = new ImageView(picker);
        holder.checkIcon.setId(2);
        holder.selectMask = new View(picker);
        holder.position = position;
        return holder;
    }

    @Test
    public void checkIconPicksUntilTheMaximumAndStopsAtHiddenLabels() {
        AlbumPickActivity picker = pickerWithImages();
        AlbumPickActivity.GridItemViewHolder holder = holder(picker, 0);
        AlbumPickActivity.GridItemClickListener listener = picker.new GridItemClickListener(holder);

        assertThrows(Resources.NotFoundException.class, () -> listener.onClick(holder.checkIcon));
        assertTrue(picker.isPickedAt(0));
        assertEquals(1, picker.selectedCount);
        assertEquals(IMAGES[0], picker.selectedPaths.get(0));

        picker.selectedCount = picker.maxCount;
        holder.position = 1;
        assertThrows(Resources.NotFoundException.class, () -> listener.onClick(holder.checkIcon));
        assertFalse(picker.isPickedAt(1));
        assertFalse(picker.folders.get(0).bucket.isPicked(1));
    }

    @Test
    public void thumbnailOpensThePreviewWhichStopsAtItsHiddenLayout() {
        AlbumPickActivity picker = pickerWithImages();
        AlbumPickActivity.GridItemViewHolder holder = holder(picker, 1);
        picker.new GridItemClickListener(holder).onClick(holder.thumbnail);

        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(AlbumPickActivity.REQUEST_PREVIEW_SINGLE, started.requestCode);
        assertEquals(AlbumPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, AlbumPreviewActivity.albumItems.size());
        assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(AlbumPreviewActivity.class, started.intent).create());
    }

    @Test
    public void singlePickReturnsThePathToThePageWhichStopsAtTheHiddenColumnName() {
        AlbumPickActivity picker = pickerWithImages();
        picker.maxCount = 1;
        AlbumPickActivity.GridItemViewHolder holder = holder(picker, 2);
        picker.new GridItemClickListener(holder).onClick(holder.thumbnail);

        assertTrue(picker.isFinishing());
        assertEquals(AlbumPickActivity.RESULT_PICKED, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(IMAGES[2], result.getStringExtra(AlbumPickActivity.EXTRA_PICKED_FIRST));

        List<Uri[]> answers = new ArrayList<>();
        FileChooserChromeClient chooser = new FileChooserChromeClient(host, null);
        chooser.onShowFileChooser(null, answers::add, null);
        assertThrows(CursorIndexOutOfBoundsException.class,
                () -> chooser.handleActivityResult(1845, AlbumPickActivity.RESULT_PICKED, result));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void confirmedPreviewReturnsOnlyItsFlagAndThePickersCastFails() {
        AlbumPickActivity picker = pickerWithImages();
        AlbumPreviewActivity.albumItems = picker.getCurrentItems();
        AlbumPreviewActivity.selectedPaths = new ArrayList<>(picker.selectedPaths);
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class).get();
        preview.confirmed = true;
        preview.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent data = shadowOf(preview).getResultIntent();
        assertThrows(ClassCastException.class,
                () -> picker.onActivityResult(AlbumPickActivity.REQUEST_PREVIEW_SINGLE, Activity.RESULT_OK, data));
    }
}
