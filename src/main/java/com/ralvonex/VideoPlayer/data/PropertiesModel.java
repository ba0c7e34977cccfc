/*
 * Holds the five strings the file properties dialog shows, built in
 * MediaListActivity.showProperties with duration and size already formatted. Resolution is null
 * for audio files and for videos with no store row.
 */
package com.ralvonex.VideoPlayer.data;

/**
 * What MediaFilePropertiesDialog shows of one file, already formatted.
 */
public class PropertiesModel {
    private final String fileName;
    private final String location;
    private final String duration;
    private final String size;
    private final String resolution;

    public PropertiesModel(String fileName, String location, String duration, String size, String resolution) {
        this.fileName = fileName;
        this.location = location;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }

    public String getFileName() { return fileName; }
    public String getLocation() { return location; }
    public String getDuration() { return duration; }
    public String getSize() { return size; }
    public String getResolution() { return resolution; }
}
