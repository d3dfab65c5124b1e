package model;

import java.io.Serializable;

/**
 * One video of a folder, as AlbumLoader reads it from MediaStore. title is the file name with its
 * extension, duration is in ms and size in bytes.
 */
public class VideoItem implements Serializable {
    public int id;
    public String path;
    public String title;
    public long duration;
    public long size;
}
