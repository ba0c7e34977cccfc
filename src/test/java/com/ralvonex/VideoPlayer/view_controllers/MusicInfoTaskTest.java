/*
 * Runs MusicInfoTask on one music row holder, using metadata that the Robolectric retriever shadow
 * returns for a fixed path. It checks how artist and album are joined and that a holder reused for
 * another position is not written to.
 */
package com.ralvonex.VideoPlayer.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.ralvonex.VideoPlayer.R;
import com.ralvonex.VideoPlayer.data.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicInfoTaskTest {

    /** Runs the task for a song tagged with artist and album; reuse moves the holder on first. */
    private MusicListItemViewHolder run(String artist, String album, boolean reuse) {
        // The paused executor holds the background work until runAll, which leaves a window
        // between execute and completion for reuse.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ShadowMediaMetadataRetriever.addMetadata("/music/song.mp3", MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata("/music/song.mp3", MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListItemViewHolder holder = new MusicListItemViewHolder(
                activity.getLayoutInflater().inflate(R.layout.music_list_item, null), 0);
        new MusicInfoTask(holder, new MediaFile("/music/song.mp3", "song.mp3", 1, 1), activity).execute();
        // Moves the holder to another row before the task finishes, as getView does when it
        // recycles a view.
        if (reuse) holder.position = 1;
        executor.runAll();
        // Runs the task's main-thread completion, which is where the text would be written.
        shadowOf(getMainLooper()).idle();
        return holder;
    }

    @Test
    public void equalArtistAndAlbumShowOnce() {
        assertEquals("Band", run("Band", "Band", false).musicInfo.getText().toString());
    }

    @Test
    public void reusedHolderKeepsItsText() {
        // The holder now shows position 1, not the task's 0, so its text is expected to stay
        // empty.
        assertEquals("", run("Band", "Album", true).musicInfo.getText().toString());
    }
}
