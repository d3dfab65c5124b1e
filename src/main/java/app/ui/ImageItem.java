package app.ui;

/**
 * One image file: its path and its file name.
 */
public class ImageItem {
    public String path;
    public String title;
}
