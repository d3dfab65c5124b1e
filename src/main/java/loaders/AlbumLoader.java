/*
 * Builds the per-folder album list and the flat list of all videos in a single pass over the
 * cursor. The HashMap only speeds up finding an album by bucket id, while result.albums keeps the
 * order. A result is always delivered, and it is empty when the query returns no cursor.
 */
package loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.Album;
import app.model.AlbumLoadResult;
import callbacks.ResultCallback;
import model.VideoItem;

/**
 * Reads the videos from MediaStore off the main thread, newest first, groups them by folder
 * (bucket) in the order the folders are first met, and hands the AlbumLoadResult to the callback
 * on the main thread.
 */
public class AlbumLoader {
    /**
     * loadAlbums keeps all its state in locals, so overlapping calls each fill their own result.
     */
    public static final AlbumLoader INSTANCE = new AlbumLoader();

    public void loadAlbums(final Context context, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AlbumLoadResult result = new AlbumLoadResult();
                HashMap<String, Album> albums = new HashMap<>();
                // The column indexes read below follow this projection, so the two must change
                // together.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "_data", "_display_name", "duration", "_size", "bucket_id", "bucket_display_name"},
                        null, null, "date_modified DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        VideoItem video = new VideoItem();
                        video.id = cursor.getInt(0);
                        video.path = cursor.getString(1);
                        video.title = cursor.getString(2);
                        video.duration = cursor.getLong(3);
                        video.size = cursor.getLong(4);
                        // The bucket id is the map key. The first row of a new bucket creates its
                        // Album with viewType 1. For example, rows in buckets A, B, A give albums
                        // [A, B], with A holding two videos.
                        Album album = albums.get(cursor.getString(5));
                        if (album == null) {
                            album = new Album();
                            album.folderId = cursor.getString(5);
                            album.folderName = cursor.getString(6);
                            album.videos = new ArrayList<>();
                            album.viewType = 1;
                            albums.put(album.folderId, album);
                            result.albums.add(album);
                        }
                        album.videos.add(video);
                        result.allVideos.add(video);
                    }
                    cursor.close();
                }
                // Posting to the main looper lets the callback touch views. This also happens when
                // the cursor was null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
