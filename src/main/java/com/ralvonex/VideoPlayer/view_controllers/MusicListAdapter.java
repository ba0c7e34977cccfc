/*
 * An ArrayAdapter that binds MediaFile items to recycled music list rows: title, formatted
 * duration, a thumbnail loaded with Glide and an artist/album line. Each row's
 * MusicListItemViewHolder is stored as the view's tag. The artist/album line is filled lazily by a
 * MusicInfoTask and cached on the MediaFile, so later binds of the same item set the text directly
 * and start no new task.
 */
package com.ralvonex.VideoPlayer.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.ralvonex.VideoPlayer.R;
import com.ralvonex.VideoPlayer.data.MediaFile;
import com.ralvonex.VideoPlayer.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<MediaFile> {

    private LayoutInflater mInflater;
    Activity context;

    public MusicListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MusicListItemViewHolder holder;

        // A new row creates its holder once. A recycled row reuses its holder and gets the new
        // position, so any pending task started for the old position skips its update.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.music_list_item, parent, false);
            holder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MusicListItemViewHolder) convertView.getTag();
            holder.position = position;
        }

        MediaFile audioFile = getItem(position);
        // Glide is used only when the item has no cached bitmap; it decodes from the file path and
        // falls back to the placeholder drawable on error.
        if (audioFile.getThumbnailBitmap() == null) {
            Glide.with(context).load(audioFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_music_item_place_holder)
                    .crossFade()
                    .error(R.drawable.ic_music_item_place_holder)
                    .into(holder.thumbImage);
        }

        if (audioFile.getMusicInfoString() == null) {
            // THREAD_POOL_EXECUTOR lets several rows read their tags in parallel, while plain
            // execute() would run the tasks one at a time.
            new MusicInfoTask(holder, audioFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            holder.musicInfo.setText(audioFile.getMusicInfoString());
        }

        holder.txtTitle.setText(audioFile.getFileName());
        holder.txtTitle.setSelected(true);
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));

        return convertView;
    }

}
