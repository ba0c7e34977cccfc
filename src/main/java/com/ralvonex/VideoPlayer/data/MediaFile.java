/*
 * Carries one media file's path, name, size in bytes and duration in milliseconds from the store
 * query to the list screens. It also has fields that start null and are filled through setters:
 * artist, album, a music info line and the thumbnail.
 */
package com.ralvonex.VideoPlayer.data;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One video or audio file from the media store. It travels to MediaListActivity inside the
 * folder's list, so the cached thumbnail is transient.
 */
public class MediaFile implements Serializable {
    private String path;
    private String fileName;
    private long size;
    private int duration;
    private String artist;
    private String album;
    private String musicInfoString;
    /**
     * Because it is transient, a MediaFile restored from serialization has no thumbnail, and
     * VideoListAdapter starts a new fetch for it.
     */
    private transient Bitmap thumbnailBitmap;

    /**
     * Takes its arguments in the order addFolders reads cursor columns 0 to 3.
     */
    public MediaFile(String path, String fileName, long size, int duration) {
        this.path = path;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public long getSize() { return size; }
    public int getDuration() { return duration; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getMusicInfoString() { return musicInfoString; }
    public void setMusicInfoString(String musicInfoString) { this.musicInfoString = musicInfoString; }
    public Bitmap getThumbnailBitmap() { return thumbnailBitmap; }
    public void setThumbnailBitmap(Bitmap thumbnailBitmap) { this.thumbnailBitmap = thumbnailBitmap; }
}
