/*
 * A background task that reads the artist and album tags from an audio file's path and writes them
 * back onto the MediaFile, together with a combined info string. On the UI thread, onPostExecute
 * puts that string into the row's text view. It does so only when the view holder still has the
 * position captured at construction, because a list row can be rebound to another item while the
 * task runs.
 */
package com.ralvonex.VideoPlayer.view_controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.ralvonex.VideoPlayer.data.MediaFile;

public class MusicInfoTask  extends AsyncTask<Void, Void, String> {

    private MusicListItemViewHolder holder;
    private int mPosition;
    private MediaFile audioFile;
    private Activity context;
    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context) {
        // The position is copied now rather than read later. The adapter overwrites
        // holder.position when it recycles the row, and onPostExecute compares the two values.
        mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }



    @SuppressLint("NewApi")
    @Override
    protected String doInBackground(Void... params) {

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // If opening the file or reading the tags throws, the error is only logged. Artist and
        // album then keep their earlier values and are defaulted below.
        try {
            metaRetriever.setDataSource(audioFile.getPath());

            audioFile.setArtist(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioFile.setAlbum(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Release sits in its own try block, so the retriever is released even after the first
        // block failed.
        try {
            metaRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing, empty or unreadable tags become "Unknown", so the comparison below never sees null.
        if (audioFile.getArtist() == null || audioFile.getArtist().isEmpty()) {
            audioFile.setArtist("Unknown");
        }
        if (audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty()) {
            audioFile.setAlbum("Unknown");
        }
        // Equal tags are shown once. Artist "Unknown" with album "Unknown" gives "Unknown", while
        // different tags give "Artist | Album".
        if (audioFile.getAlbum().equals(audioFile.getArtist())) {
            audioFile.setMusicInfoString(audioFile.getArtist());
        } else {
            audioFile.setMusicInfoString(audioFile.getArtist() + " | " + audioFile.getAlbum());
        }

        return audioFile.getMusicInfoString();

    }

    @Override
    protected void onPostExecute(String musicInfo) {
        try {
            // The holder may have been recycled for another row meanwhile
            if (holder.position == mPosition) {
                // Reads the string cached on the MediaFile, which is the same value doInBackground
                // returned.
                holder.musicInfo.setText(audioFile.getMusicInfoString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
