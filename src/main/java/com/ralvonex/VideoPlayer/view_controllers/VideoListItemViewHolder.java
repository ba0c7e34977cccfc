package com.ralvonex.VideoPlayer.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonex.VideoPlayer.R;

/**
 * Holds one video row's views. position is the row currently shown; getView rewrites it on reuse
 * and ThumbnailTask compares it.
 */
public class VideoListItemViewHolder {
    TextView txtTitle;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    VideoListItemViewHolder(View convertView, int position) {
        txtTitle = convertView.findViewById(R.id.txtTitle);
        txtduration = convertView.findViewById(R.id.txtduration);
        thumbImage = convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
