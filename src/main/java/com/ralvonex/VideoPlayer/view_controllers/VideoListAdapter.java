/*
 * Builds video rows on recycled views and their VideoListItemViewHolder: the title, the formatted
 * duration, and a thumbnail. The thumbnail comes from the MediaFile, or, when it has none yet,
 * from a ThumbnailTask started in getView.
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

import com.ralvonex.VideoPlayer.R;
import com.ralvonex.VideoPlayer.data.MediaFile;
import com.ralvonex.VideoPlayer.helperClasses.FileDataHelper;

import java.util.ArrayList;

/**
 * Lists video files, the twin of MusicListAdapter. Thumbnails are fetched once by ThumbnailTask and
 * taken from the MediaFile after that.
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {

    private LayoutInflater mInflater;
    /**
     * Handed to each ThumbnailTask.
     */
    Activity context;

    public VideoListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VideoListItemViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);
            holder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VideoListItemViewHolder) convertView.getTag();
            // The reused holder now belongs to this position, so a task still running for the
            // row's earlier position can tell its result is stale.
            holder.position = position;
        }

        MediaFile videoFile = getItem(position);
        if (videoFile.getThumbnailBitmap() == null) {
            // Clears any picture a recycled row still shows from another file until this file's
            // thumbnail arrives.
            holder.thumbImage.setImageBitmap(null);
            // The thread pool lets several rows' thumbnails load at once instead of one after
            // another.
            new ThumbnailTask(holder, videoFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            holder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        }

        holder.txtTitle.setText(videoFile.getFileName());
        holder.txtTitle.setSelected(true);
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));

        return convertView;
    }

}
