/*
 * Shows a centered, untitled dialog summing up one media folder: its display name, the parent
 * path, total duration, total size and number of media files. As in the file dialog, the
 * constructor calls show(), and onCreate then inflates the layout, fills the views through setView
 * and sets the window width through setDialogPosition. Raw folder totals are turned into text with
 * FileDataHelper. The OK button dismisses the dialog.
 */
package com.ralvonex.VideoPlayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvonex.VideoPlayer.R;
import com.ralvonex.VideoPlayer.data.MediaFolder;
import com.ralvonex.VideoPlayer.helperClasses.FileDataHelper;

public class MediaFolderPropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    MediaFolder mediaFolder;


    public MediaFolderPropertiesDialog(Activity context, MediaFolder mediaFolder) {
        super(context);
        this.activity = context;
        this.mediaFolder = mediaFolder;
        // show() runs onCreate, which reads mediaFolder, so the fields must be set first.
        this.show();
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(mediaFolder);
        setDialogPosition();
        setCancelable(true);
    }

    public void setView(MediaFolder mediaFolder) {
        TextView title = findViewById(R.id.dialog_title);
        title.setText(mediaFolder.getDisplayName());
        TextView location = findViewById(R.id.file_location);
        // Keeps the path up to its last slash, so "/storage/emulated/0/Movies" is shown as
        // "/storage/emulated/0". The path must contain a slash, because lastIndexOf returns -1
        // otherwise and substring(0, -1) throws.
        String folderInFolderPath = mediaFolder.getPath().substring(0,mediaFolder.getPath().lastIndexOf("/"));
        location.setText(folderInFolderPath);
        TextView duration = findViewById(R.id.file_duration);
        // The helper reads this total as milliseconds and prints "mm:ss", or "hh:mm:ss" once it
        // reaches an hour.
        duration.setText(FileDataHelper.getFileDurationFormated(mediaFolder.getMediaDuration()));
        TextView size = findViewById(R.id.file_size);
        size.setText(FileDataHelper.getFileSize(mediaFolder.getMediaSize()));
        TextView numberOfFiles = findViewById(R.id.no_of_files);
        // Appending "" passes a String; TextView.setText(int) would treat a bare int as a string
        // resource ID.
        numberOfFiles.setText(mediaFolder.getNumberOfMediaFiles()+"");
    }

    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams param = window.getAttributes();
        // Same 92%-of-screen-width rule as the file dialog; a 720 px screen gives 720 - 57 = 663
        // px.
        param.width = activity.getResources().getDisplayMetrics().widthPixels
                - (activity.getResources().getDisplayMetrics().widthPixels * 8) / 100;
        window.setAttributes(param);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }
}
