/*
 * Shows one folder's files, choosing a video or music row adapter from the media type extra, and
 * handles a long press through a three-item popup. Properties reads the resolution from the store
 * for videos only and fills a PropertiesModel. Rename and delete change the disk first, then the
 * store row found by the old path, then the MediaFile and adapter, and they stop at the first step
 * if the disk change fails. MainActivity sees these changes only when it queries the store again
 * on resume.
 */
package com.ralvonex.VideoPlayer;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.ralvonex.VideoPlayer.data.MediaFile;
import com.ralvonex.VideoPlayer.data.PropertiesModel;
import com.ralvonex.VideoPlayer.dialogs.MediaFilePropertiesDialog;
import com.ralvonex.VideoPlayer.helperClasses.FileDataHelper;
import com.ralvonex.VideoPlayer.view_controllers.MusicListAdapter;
import com.ralvonex.VideoPlayer.view_controllers.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;

import static android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
import static com.ralvonex.VideoPlayer.utils.AppConstants.*;

/**
 * Lists one folder's videos or audio files. Long-pressing a row offers Properties, Rename and
 * Delete.
 */
public class MediaListActivity extends ListActivity {

    private final FileDataHelper fileDataHelper = new FileDataHelper();
    private ArrayAdapter<MediaFile> adapter;
    private boolean isVideo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This list arrives through the intent. Edits below change these MediaFile objects and
        // this adapter, not MainActivity's folders.
        ArrayList<MediaFile> mediaFiles = (ArrayList<MediaFile>) getIntent().getSerializableExtra(INTENT_FOLDER_ITEMS);
        // A missing type extra falls back to video.
        isVideo = getIntent().getIntExtra(INTENT_MEDIA_TYPE, MEDIA_TYPE_VIDEO) == MEDIA_TYPE_VIDEO;
        adapter = isVideo ? new VideoListAdapter(this, R.layout.video_list_item, mediaFiles)
                : new MusicListAdapter(this, R.layout.music_list_item, mediaFiles);
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            showFileOptions(view, adapter.getItem(position));
            return true;
        });
    }

    /**
     * Picks the video or audio table. Rename, delete and the resolution lookup all go through it.
     */
    private Uri mediaUri() {
        return isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    private void showFileOptions(View row, MediaFile file) {
        ListPopupWindow options = fileDataHelper.createFileSelectionOptions(this, row);
        // The items are Properties, Rename and Delete, in that order.
        options.setOnItemClickListener((parent, view, position, id) -> {
            options.dismiss();
            if (position == 0) showProperties(file);
            else if (position == 1) showRenameDialog(file);
            else delete(file);
        });
        options.show();
    }

    private void showProperties(MediaFile file) {
        String resolution = null;
        if (isVideo) {
            Cursor cursor = getContentResolver().query(mediaUri(), new String[]{MediaStore.Video.Media.RESOLUTION},
                    VIDEO_DATA + "=?", new String[]{file.getPath()}, null);
            // If no row has this path, resolution stays null, as it does for every audio file.
            if (cursor.moveToFirst()) resolution = cursor.getString(0);
            cursor.close();
        }
        // Location is the file's parent directory. Duration and size are formatted here, so 65000
        // ms gives "01:05" and 2048 bytes gives "2 KB".
        new MediaFilePropertiesDialog(this, new PropertiesModel(file.getFileName(), new File(file.getPath()).getParent(),
                FileDataHelper.getFileDurationFormated(file.getDuration()), FileDataHelper.getFileSize(file.getSize()), resolution));
    }

    private void showRenameDialog(MediaFile file) {
        EditText input = new EditText(this);
        AlertDialog dialog = fileDataHelper.createRenameDialog(this, file.getFileName(), input);
        // The dialog must be shown first, because getButton returns null until then. Setting the
        // listener afterwards replaces the default handler, so dismiss is called by hand.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            rename(file, input.getText().toString());
            dialog.dismiss();
        });
    }

    // _data and _display_name name the same columns in the video and the audio table.
    private void rename(MediaFile file, String newName) {
        File oldFile = new File(file.getPath());
        File newFile = new File(oldFile.getParent(), newName);
        // If the rename on disk fails, the store, the MediaFile and the list are left as they
        // were.
        if (!oldFile.renameTo(newFile)) return;
        ContentValues values = new ContentValues();
        values.put(VIDEO_DATA, newFile.getPath());
        values.put(VIDEO_DISPLAY_NAME, newName);
        // Matches by the old path, so this must run before setPath below overwrites it.
        getContentResolver().update(mediaUri(), values, VIDEO_DATA + "=?", new String[]{file.getPath()});
        // The adapter holds this same object, so updating it and then notifying redraws the row
        // with the new name.
        file.setPath(newFile.getPath());
        file.setFileName(newName);
        adapter.notifyDataSetChanged();
    }

    private void delete(MediaFile file) {
        // The store row and the list row are removed only when the file itself was deleted.
        if (!new File(file.getPath()).delete()) return;
        getContentResolver().delete(mediaUri(), VIDEO_DATA + "=?", new String[]{file.getPath()});
        // ArrayAdapter.remove drops the item from its list and notifies the view.
        adapter.remove(file);
    }
}
