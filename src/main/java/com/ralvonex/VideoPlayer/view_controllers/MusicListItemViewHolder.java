/*
 * Holds the views of one music row, looked up once when the row is inflated, and the position of
 * the item the row currently shows. The adapter updates that position on every rebind, and
 * MusicInfoTask compares it with its own saved position.
 */
package com.ralvonex.VideoPlayer.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonex.VideoPlayer.R;

public class MusicListItemViewHolder {
    TextView txtTitle;
    TextView musicInfo;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    MusicListItemViewHolder(View convertView, int position) {
        txtTitle = convertView.findViewById(R.id.txtTitle);
        musicInfo = convertView.findViewById(R.id.txt_music_info);
        txtduration = convertView.findViewById(R.id.txtduration);
        thumbImage = convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
