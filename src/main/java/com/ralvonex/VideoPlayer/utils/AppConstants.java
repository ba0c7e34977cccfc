/*
 * Keeps shared string keys in one place. These are a key for the last played media, intent extra
 * names used to pass folder items, an item position and a media type between screens, and short
 * aliases for the MediaStore audio and video column names used in queries.
 */
package com.ralvonex.VideoPlayer.utils;

import android.provider.MediaStore;

public class AppConstants {
    public static final String LAST_PLAYED_MEDIA = "last_played_media";
    public static final String INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";
    public static final String INTENT_ITEM_POSITION = "ITEM_POSITION";
    public static final String INTENT_MEDIA_TYPE = "MEDIA_TYPE";

    //Content provider media store values
    public static final String AUDIO_DATA = MediaStore.Audio.Media.DATA;
    public static final String AUDIO_ID = MediaStore.Audio.Media._ID;
    public static final String AUDIO_DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
    public static final String AUDIO_SIZE = MediaStore.Audio.Media.SIZE;
    public static final String AUDIO_DURATION = MediaStore.Audio.Media.DURATION;

    /**
     * These video columns are what ThumbnailTask uses to find a video's MediaStore row ID from its
     * file path.
     */
    public static final String VIDEO_DATA = MediaStore.Video.Media.DATA;
    public static final String VIDEO_ID = MediaStore.Video.Media._ID;
    public static final String VIDEO_DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME;
    public static final String VIDEO_SIZE = MediaStore.Video.Media.SIZE;
    public static final String VIDEO_DURATION = MediaStore.Video.Media.DURATION;
}
