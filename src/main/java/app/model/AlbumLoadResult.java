package app.model;

import java.util.ArrayList;
import java.util.List;

import model.VideoItem;

/**
 * What one MediaStore scan found: the folders, and every video of them.
 */
public class AlbumLoadResult {
    public List<Album> albums = new ArrayList<>();
    public List<VideoItem> allVideos = new ArrayList<>();
}
