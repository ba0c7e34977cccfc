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

/**
 * Shows a folder's summary: location, total duration, total size and file count. Like the file
 * dialog, it shows itself on construction.
 */
public class MediaFolderPropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity c;
    MediaFolder propertiesModel;


    public MediaFolderPropertiesDialog(Activity context, MediaFolder propertiesModel) {
        super(context);
        this.c = context;
        this.propertiesModel = propertiesModel;
        // show() runs onCreate, which reads propertiesModel, so the fields must be set first.
        this.show();
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // This must come before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(propertiesModel);
        setDialogPosition();
        setCancelable(true);
    }

    public void setView(MediaFolder propertiesModel) {
        TextView title = (TextView) findViewById(R.id.dialog_title);
        title.setText(propertiesModel.getDisplayName());
        TextView location = (TextView) findViewById(R.id.file_location);
        // Shows the folder's parent directory, so "/storage/emulated/0/Movies" gives
        // "/storage/emulated/0".
        String folderInFolderPath = propertiesModel.getPath().substring(0,propertiesModel.getPath().lastIndexOf("/"));
        location.setText(folderInFolderPath);
        TextView duration = (TextView) findViewById(R.id.file_duration);
        duration.setText(FileDataHelper.getFileDurationFormated(propertiesModel.getMediaDuration()));
        TextView size = (TextView) findViewById(R.id.file_size);
        size.setText(FileDataHelper.getFileSize(propertiesModel.getMediaSize()));
        TextView numberOfFiles = (TextView) findViewById(R.id.no_of_files);
        // Appending "" makes a String. A bare int would go to setText(int) and be looked up as a
        // string resource id.
        numberOfFiles.setText(propertiesModel.getNumberOfMediaFiles()+"");
    }

    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams param = window.getAttributes();
        // Width is 92% of the screen width, e.g. 720 - 5760/100 = 720 - 57 = 663 px.
        param.width = c.getResources().getDisplayMetrics().widthPixels
                - (c.getResources().getDisplayMetrics().widthPixels * 8) / 100;
        window.setAttributes(param);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }
}
