/*
 * Builds the screen the app opens on. Each onResume asks the media store for every video file and
 * then every audio file, and addFolders groups them into MediaFolder rows in mediaFolders, which
 * is also the adapter's list. A tap passes the folder's files and media type to MediaListActivity,
 * and a long press opens the folder properties dialog.
 */
package com.ralvonex.VideoPlayer;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvonex.VideoPlayer.data.MediaFile;
import com.ralvonex.VideoPlayer.data.MediaFolder;
import com.ralvonex.VideoPlayer.dialogs.MediaFolderPropertiesDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import static android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
import static android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
import static com.ralvonex.VideoPlayer.utils.AppConstants.*;

/**
 * The launcher: lists the folders that hold videos, then those that hold audio, one row a folder.
 */
public class MainActivity extends ListActivity {

    /**
     * The ArrayAdapter shows each folder through toString and holds this same list. It must be
     * changed in place and followed by notifyDataSetChanged, never replaced.
     */
    private final ArrayList<MediaFolder> mediaFolders = new ArrayList<MediaFolder>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<MediaFolder>(this, android.R.layout.simple_list_item_1, mediaFolders));
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            new MediaFolderPropertiesDialog(this, mediaFolders.get(position));
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so renames and deletes made in a folder show here.
        mediaFolders.clear();
        // Video folders are added before audio ones, so a directory holding both appears twice,
        // first as a video row.
        addFolders(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_TYPE_VIDEO,
                VIDEO_DATA, VIDEO_DISPLAY_NAME, VIDEO_SIZE, VIDEO_DURATION);
        addFolders(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MEDIA_TYPE_AUDIO,
                AUDIO_DATA, AUDIO_DISPLAY_NAME, AUDIO_SIZE, AUDIO_DURATION);
        ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
    }

    /** Groups the files of one media type by their parent directory, one MediaFolder each. */
    private void addFolders(Uri uri, int mediaType, String... projection) {
        LinkedHashMap<String, MediaFolder> folders = new LinkedHashMap<String, MediaFolder>();
        // Columns come back in projection order (0 path, 1 display name, 2 size, 3 duration), and
        // the reads below rely on it. Sorting by projection[0], the path, keeps each folder's
        // files together.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, projection[0]);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // The key is the path up to its last slash, so "/sd/Movies/clip.mp4" joins folder
            // "/sd/Movies". The LinkedHashMap keeps folders in the order first seen.
            folders.computeIfAbsent(path.substring(0, path.lastIndexOf("/")), p -> new MediaFolder(p, mediaType))
                    .getMediaFiles().add(new MediaFile(path, cursor.getString(1), cursor.getLong(2), cursor.getInt(3)));
        }
        cursor.close();
        mediaFolders.addAll(folders.values());
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        MediaFolder folder = mediaFolders.get(position);
        // Only the file list and the media type go into the intent, because MediaFolder is not
        // Serializable.
        startActivity(new Intent(this, MediaListActivity.class)
                .putExtra(INTENT_FOLDER_ITEMS, folder.getMediaFiles())
                .putExtra(INTENT_MEDIA_TYPE, folder.getMediaType()));
    }
}
