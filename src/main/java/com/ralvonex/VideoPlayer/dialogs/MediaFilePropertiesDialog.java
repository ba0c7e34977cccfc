/*
 * Shows a centered, untitled dialog listing one media file's name, location, duration, size and
 * resolution, all taken as ready-made text from a PropertiesModel. The constructor stores the
 * activity and model and then calls show() itself. Showing the dialog runs onCreate, which
 * inflates the layout, fills the text views through setView and sizes the window through
 * setDialogPosition, so the model has to be assigned before show(). The single OK button dismisses
 * the dialog, and back or an outside touch also cancels it.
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
import com.ralvonex.VideoPlayer.data.PropertiesModel;

public class MediaFilePropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    PropertiesModel propertiesModel;


    public MediaFilePropertiesDialog(Activity context, PropertiesModel propertiesModel) {
        super(context);
        this.activity = context;
        this.propertiesModel = propertiesModel;
        this.show();
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Android only accepts window features before content is added, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        // setView looks up views in the inflated layout, so it only works after setContentView;
        // before that its findViewById calls would return null.
        setView(propertiesModel);
        setDialogPosition();
        setCancelable(true);
    }

    public void setView(PropertiesModel propertiesModel) {
        TextView title = findViewById(R.id.dialog_title);
        // The title is the name up to its last dot, if any, so "clip.final.mp4" gives "clip.final".
        title.setText(propertiesModel.getFileName().replaceFirst("\\.[^.]*$", ""));
        TextView fileName = findViewById(R.id.file_name);
        fileName.setText(propertiesModel.getFileName());
        TextView location = findViewById(R.id.file_location);
        location.setText(propertiesModel.getLocation());
        TextView duration = findViewById(R.id.file_duration);
        duration.setText(propertiesModel.getDuration());
        TextView size = findViewById(R.id.file_size);
        size.setText(propertiesModel.getSize());
        TextView resolution = findViewById(R.id.file_resolution);
        resolution.setText(propertiesModel.getResolution());
    }

    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams param = window.getAttributes();
        // The dialog takes 92% of the screen width, with integer math; a 1080 px wide screen gives
        // 1080 - 8640 / 100 = 1080 - 86 = 994 px.
        param.width = activity.getResources().getDisplayMetrics().widthPixels
                - (activity.getResources().getDisplayMetrics().widthPixels * 8) / 100;
        window.setAttributes(param);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button registers this listener, so any click reaching here closes the
        // dialog.
        v.getId();
        dismiss();
    }
}
