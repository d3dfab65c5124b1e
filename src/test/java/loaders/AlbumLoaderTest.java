/*
 * Tests the album loader and a content URI helper against a Robolectric media store. Each test
 * writes real files under the emulated external storage with file(). setUp registers
 * MediaStoreProvider under the media authority, so queries from the loader and from UiUtils reach
 * it, and the tests rely on it listing those files. loadAlbums answers through a callback on the
 * main looper, so the first test polls the looper until that callback has run.
 */
package loaders;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.Album;
import app.model.AlbumLoadResult;
import callbacks.ResultCallback;
import host.MediaStoreProvider;
import model.VideoItem;
import utils.UiUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumLoaderTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Every path given to file() is resolved against this directory.
     */
    File root = Environment.getExternalStorageDirectory();

    /**
     * Missing parent folders are created first, and size zero bytes are written so the file length
     * equals size; for example, file("Movies/a.mp4", 10) gives the 10 byte file whose size is
     * asserted later.
     */
    File file(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Before
    public void setUp() {
        // Registered before each test, since the Robolectric content resolver has no media
        // provider of its own; media is the authority of MediaStore URIs such as
        // EXTERNAL_CONTENT_URI.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void groupsTheVideosByFolderOnTheMainThread() throws Exception {
        // Three videos in two folders plus one image, so the expected result has three videos in
        // two albums and leaves the jpg out.
        File a = file("Movies/a.mp4", 10);
        file("Movies/b.mkv", 20);
        file("DCIM/Camera/c.mp4", 30);
        file("Pictures/p.jpg", 40);
        final List<Object> answers = new ArrayList<>();
        // The callback records first whether it ran on the main looper and then the result, so
        // index 0 and index 1 are read in that order below.
        AlbumLoader.INSTANCE.loadAlbums(app, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                answers.add(Looper.myLooper() == Looper.getMainLooper());
                answers.add(result);
            }
        });
        // Up to 500 rounds of a 10 ms sleep and a main looper drain, about five seconds, stopping
        // once the callback has added its answers; if it never runs, answers.get(0) throws.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, answers.get(0));
        AlbumLoadResult result = (AlbumLoadResult) answers.get(1);
        assertEquals(3, result.allVideos.size());
        assertEquals(2, result.albums.size());
        // The order of the albums is not asserted, so each album is picked by its folder name.
        Album movies = result.albums.get(0).folderName.equals("Movies") ? result.albums.get(0) : result.albums.get(1);
        Album camera = result.albums.get(0) == movies ? result.albums.get(1) : result.albums.get(0);
        assertEquals("Camera", camera.folderName);
        assertNotEquals(movies.folderId, camera.folderId);
        assertEquals(1, movies.viewType);
        assertEquals(2, movies.videos.size());
        assertEquals(1, camera.videos.size());
        // The order of videos within an album is not asserted either, so the video is matched by
        // its title.
        VideoItem first = movies.videos.get(0).title.equals("a.mp4") ? movies.videos.get(0) : movies.videos.get(1);
        assertEquals(a.getPath(), first.path);
        assertEquals(10, first.size);
        assertEquals("c.mp4", camera.videos.get(0).title);
    }

    @Test
    public void getDataColumnAnswersThePathOfAContentUri() throws Exception {
        File a = file("Movies/a.mp4", 10);
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Finds the row id that the provider gave a.mp4 by querying on its _data path.
        Cursor cursor = app.getContentResolver().query(videos, new String[]{"_id"}, "_data = ?", new String[]{a.getPath()}, null);
        cursor.moveToFirst();
        long id = cursor.getLong(0);
        cursor.close();
        // The path comes back both from an id-appended URI with no selection and from the base URI
        // filtered by _id.
        assertEquals(a.getPath(), UiUtils.getDataColumn(app, ContentUris.withAppendedId(videos, id), null, null));
        assertEquals(a.getPath(), UiUtils.getDataColumn(app, videos, "_id=?", new String[]{"" + id}));
        // An id with no row and a null URI both give null rather than throwing.
        assertNull(UiUtils.getDataColumn(app, videos, "_id=?", new String[]{"" + (id + 1)}));
        assertNull(UiUtils.getDataColumn(app, null, "_id=?", new String[]{"" + id}));
    }
}
