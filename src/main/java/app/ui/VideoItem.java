/*
 * Serializable holder for one video's album, file path, thumbnail and title, with plain getters
 * and setters. The fields are also public, so callers can read and write them directly.
 */
package app.ui;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String album;
    public String path;
    public String thumbnail;
    public String title;

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
