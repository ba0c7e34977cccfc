/*
 * Drives the app end to end under Robolectric. setUp registers MediaStoreStandIn's provider with
 * two videos in Movies and a song in Music, each backed by a real file in a temporary folder, and
 * then starts MainActivity. AsyncTasks go to a paused executor, so any step that starts thumbnail
 * or music info tasks must run the executor and then idle the main looper before checking views.
 * Each test checks the disk, the store row and the screen together.
 */
package com.ralvonex.VideoPlayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonex.VideoPlayer.data.MediaFile;
import com.ralvonex.VideoPlayer.stubs.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM;
import static android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What a user does, run from MainActivity, over files in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Holds AsyncTask background work until runAll, so each test decides when tasks finish.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    /**
     * ShadowMediaStore hands out this bitmap as every thumbnail, so tests can compare by identity
     * with assertSame.
     */
    private final Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    private ActivityController<MainActivity> main;
    private File clip;
    private File song;

    @Before
    public void setUp() throws Exception {
        // The provider must be registered before MainActivity is built, since its onResume queries
        // the store during setup().
        MediaStoreStandIn.install();
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // clip.mp4 is 2048 bytes and 65 s long, and trailer.mp4 is 1024 bytes and one hour long.
        // Sorted by path, clip comes first in Movies.
        clip = add("Movies/clip.mp4", 2048, 65_000, "1280x720");
        add("Movies/trailer.mp4", 1024, 3_600_000, "640x480");
        song = add("Music/song.mp3", 512, 200_000, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    private File add(String path, int size, int duration, String resolution) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        // Writes size zero bytes so that file.length(), which add() stores as the row's size,
        // matches the given size.
        Files.write(file.toPath(), new byte[size]);
        MediaStoreStandIn.add(file, path.endsWith(".mp4"), duration, resolution);
        return file;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void longPress(ListView list, int row) {
        // Calls the listener directly with the row's view, as a long press would, then runs what
        // it posted.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a folder row and shows the list it starts, its tasks run. */
    private ListView open(int row) {
        // performItemClick reaches MainActivity.onListItemClick, which Robolectric only records as
        // a started intent. The next lines pick up that intent and build MediaListActivity from
        // it.
        main.get().getListView().performItemClick(null, row, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(MediaListActivity.class, intent).setup().visible().get().getListView();
        // Idling, running the executor, then idling again lets queued tasks do their background
        // work and then deliver their results to the rows.
        shadowOf(getMainLooper()).idle();
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /** Long-presses the first file and picks Properties (0), Rename (1) or Delete (2). */
    private ListView pick(ListView list, int item) {
        longPress(list, 0);
        // The popup items are Properties, Rename and Delete, so item picks one by index.
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().performItemClick(null, item, 0);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /**
     * Queries the video table by exact path. A count of 0 means the row is gone.
     */
    private Cursor storeRow(File file) {
        return main.get().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME}, MediaStore.Video.Media.DATA + "=?",
                new String[]{file.getPath()}, null);
    }

    @Test
    public void startListsVideoFoldersThenAudioFolders() {
        ListView folders = main.get().getListView();
        // Video folders come before audio folders, so Movies is row 0 and Music is row 1.
        assertEquals(2, folders.getCount());
        assertEquals("Movies", text(folders.getChildAt(0), android.R.id.text1));
        assertEquals("Music", text(folders.getChildAt(1), android.R.id.text1));
    }

    @Test
    public void folderPropertiesShowTotals() {
        longPress(main.get().getListView(), 0);
        assertEquals("Movies", text(dialog(), R.id.dialog_title));
        // The location shown is the folder's parent directory, here the temporary root.
        assertEquals(tmp.getRoot().getPath(), text(dialog(), R.id.file_location));
        // The durations sum to 3,665,000 ms (one hour, one minute, five seconds), and the sizes
        // sum to 3072 bytes, shown as 3 KB.
        assertEquals("01:01:05", text(dialog(), R.id.file_duration));
        assertEquals("3 KB", text(dialog(), R.id.file_size));
        assertEquals("2", text(dialog(), R.id.no_of_files));
        dialog().findViewById(R.id.ok_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoFolderShowsTitlesDurationsAndThumbnails() {
        // trailer.mp4 loses its store row, so it has no thumbnail.
        main.get().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA
                + "=?", new String[]{new File(clip.getParent(), "trailer.mp4").getPath()});
        // MainActivity read trailer.mp4 in setUp, so it is still row 1; only its thumbnail lookup
        // finds nothing.
        ListView list = open(0);
        View row = list.getChildAt(0);
        assertEquals("clip.mp4", text(row, R.id.txtTitle));
        assertEquals("01:05", text(row, R.id.txtduration));
        assertSame(thumbnail, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getBitmap());
        assertSame(thumbnail, ((MediaFile) list.getItemAtPosition(0)).getThumbnailBitmap());
        assertNull(((MediaFile) list.getItemAtPosition(1)).getThumbnailBitmap());
    }

    @Test
    public void musicFolderShowsArtistAndAlbum() throws Exception {
        // unreadable.mp3 is added after MainActivity started, so it appears only after the pause
        // and resume below. The metadata reader throws for it, and its row is expected to read
        // "Unknown".
        File unreadable = add("Music/unreadable.mp3", 512, 1_000, null);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(unreadable.getPath()), new RuntimeException());
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), METADATA_KEY_ARTIST, "Artist");
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), METADATA_KEY_ALBUM, "Album");
        main.pause().resume();
        ListView list = open(1);
        assertEquals("song.mp3", text(list.getChildAt(0), R.id.txtTitle));
        // Artist and album are joined with " | ".
        assertEquals("Artist | Album", text(list.getChildAt(0), R.id.txt_music_info));
        assertEquals("Unknown", text(list.getChildAt(1), R.id.txt_music_info));
    }

    @Test
    public void filePropertiesShowVideoValues() {
        pick(open(0), 0);
        // The title drops the extension, while file_name keeps it.
        assertEquals("clip", text(dialog(), R.id.dialog_title));
        assertEquals("clip.mp4", text(dialog(), R.id.file_name));
        assertEquals(clip.getParent(), text(dialog(), R.id.file_location));
        assertEquals("01:05", text(dialog(), R.id.file_duration));
        assertEquals("2 KB", text(dialog(), R.id.file_size));
        // Comes from the store's resolution column, looked up by path when Properties is picked.
        assertEquals("1280x720", text(dialog(), R.id.file_resolution));
    }

    /** Picks Rename, checks the prefilled name, and answers Ok with a new one. */
    private ListView rename(String newName) {
        ListView list = pick(open(0), 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText given to the rename dialog is its content view, prefilled with the current
        // name.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("clip.mp4", input.getText().toString());
        input.setText(newName);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void renameChangesFileStoreRowAndListRow() {
        ListView list = rename("holiday");
        File renamed = new File(clip.getParent(), "holiday");
        // The old path being gone and the new one present shows the rename happened on disk, not
        // only in the list.
        assertTrue(renamed.exists() && !clip.exists());
        Cursor row = storeRow(renamed);
        assertTrue(row.moveToFirst());
        assertEquals("holiday", row.getString(0));
        assertEquals("holiday", text(list.getChildAt(0), R.id.txtTitle));
        pick(list, 0);
        // Properties reads the same MediaFile the rename updated, so its title follows the new
        // name.
        assertEquals("holiday", text(dialog(), R.id.dialog_title));
    }

    @Test
    public void renameToEmptyNameChangesNothing() {
        // The test expects the disk rename to fail for an empty name, so the early return leaves
        // the disk, the store row and the list unchanged.
        ListView list = rename("");
        assertTrue(clip.exists());
        assertEquals(1, storeRow(clip).getCount());
        assertEquals("clip.mp4", text(list.getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void deleteRemovesFileStoreRowAndListRow() {
        ListView list = pick(open(0), 2);
        assertFalse(clip.exists());
        assertEquals(0, storeRow(clip).getCount());
        // Only trailer.mp4 is still listed.
        assertEquals(1, list.getCount());
        // MainActivity counts files only when it reads the store again on resume, so it needs a
        // pause and resume before its properties show 1.
        main.pause().resume();
        longPress(main.get().getListView(), 0);
        assertEquals("1", text(dialog(), R.id.no_of_files));
    }
}
