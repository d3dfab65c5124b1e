package app.ui;

/**
 * Plain holder; each field stays null until it is assigned.
 */
public class VideoItem {
    public String album;
    public String path;
    public String thumbnail;
    public String title;
}
