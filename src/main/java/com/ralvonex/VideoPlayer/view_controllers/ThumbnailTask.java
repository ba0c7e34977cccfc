/*
 * A background task that finds a video's MediaStore row ID by matching its file path, then fetches
 * the small thumbnail for that ID. Back on the UI thread, it shows the bitmap in the row's image
 * view and caches it on the MediaFile. It does this only when the holder still has the position
 * captured at construction, because the row may have been rebound to another item meanwhile.
 */
package com.ralvonex.VideoPlayer.view_controllers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ralvonex.VideoPlayer.data.MediaFile;

import static com.ralvonex.VideoPlayer.utils.AppConstants.VIDEO_DATA;
import static com.ralvonex.VideoPlayer.utils.AppConstants.VIDEO_DISPLAY_NAME;
import static com.ralvonex.VideoPlayer.utils.AppConstants.VIDEO_ID;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private VideoListItemViewHolder holder;
    private MediaFile videoFile;
    private int mPosition;
    private Activity context;
    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context) {
        mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        final String[] proj = {VIDEO_ID, VIDEO_DISPLAY_NAME, VIDEO_DATA};

        // The path has to match the DATA column exactly. When no row matches, the task returns
        // null.
        Cursor cursor = context.getContentResolver().query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, VIDEO_DATA+"=?", new String[]{videoFile.getPath()}, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        long ids = cursor.getLong(cursor.getColumnIndex(VIDEO_ID));
        cursor.close();

        BitmapFactory.Options options=new BitmapFactory.Options();
        // A sample size of 1 decodes the thumbnail at full size, with no downscaling.
        options.inSampleSize = 1;

        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), ids, MediaStore.Video.Thumbnails.MINI_KIND, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        try {
            // The holder may have been recycled for another row meanwhile
            if(holder.position==mPosition) {
                holder.thumbImage.setImageBitmap(bitmap);
                videoFile.setThumbnailBitmap(bitmap);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
