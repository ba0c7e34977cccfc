/*
 * Groups the MediaFile objects of one type that addFolders found under one directory. Totals are
 * not cached, so each getter sums the current list again.
 */
package com.ralvonex.VideoPlayer.data;

import java.util.ArrayList;

/**
 * The media files of one type in one directory. Totals are summed from the files.
 */
public class MediaFolder {
    private final String path;
    private final int mediaType;
    private final ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();

    public MediaFolder(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getPath() { return path; }
    public int getMediaType() { return mediaType; }
    public ArrayList<MediaFile> getMediaFiles() { return mediaFiles; }

    public String getDisplayName() {
        // Takes the text after the last slash, so "/sd/Movies" shows as "Movies".
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public int getMediaDuration() {
        int duration = 0;
        // For Movies in the tests, 65,000 ms plus 3,600,000 ms gives 3,665,000 ms, shown as
        // "01:01:05".
        for (MediaFile file : mediaFiles) duration += file.getDuration();
        return duration;
    }

    public long getMediaSize() {
        long size = 0;
        for (MediaFile file : mediaFiles) size += file.getSize();
        return size;
    }

    public int getNumberOfMediaFiles() {
        return mediaFiles.size();
    }

    @Override
    public String toString() {
        // ArrayAdapter's default row text comes from toString, so folders are listed by their
        // short name.
        return getDisplayName();
    }
}
