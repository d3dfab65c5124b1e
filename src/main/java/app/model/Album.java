package app.model;

import java.util.List;

import model.VideoItem;

/**
 * A folder of videos (a MediaStore bucket). viewType 1 is a folder cell, 2 a full-width row.
 */
public class Album {
    public String folderId;
    public String folderName;
    public List<VideoItem> videos;
    public int viewType;
}
