/*
 * Exercises the WhatsApp status screen under Robolectric with real files on disk. Before each
 * test, storage() empties and re-points external storage at the root InterstitialAds already
 * holds, and statuses() writes two videos and two images into the statuses folder: a and x older,
 * b and y newer. Helpers reach into the view pager's pages and grid cells, read the adapter's list
 * by reflection, and poll until image views get a drawable. Tests click cells, then check the
 * copied files, the toasts, the scan broadcast and the intents that were started.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.activites.ImageShow_Activity;
import com.zenlavex.hdvideo.mediaplayer.activites.Whatsapp_StatusAcitivity;

import app.ui.InterstitialAds;
import host.MediaStoreProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The WhatsApp status saver and its image viewer, on real files in the statuses folder. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    Activity a;

    /** InterstitialAds keeps the download folders of the storage it first saw: use that storage, emptied. */
    static File storage() throws Exception {
        // Paused AsyncTasks run their background part on the calling thread, so copies and loads
        // are done before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The root is derived from appDir (two levels up) because InterstitialAds keeps the
        // folders of the first storage it saw; a different root would leave imageDir and videoDir
        // outside the storage this test uses.
        File root = InterstitialAds.appDir.getParentFile().getParentFile();
        // Reverse order deletes children before their directories, since a directory that still
        // has files in it is not removed.
        if (root.exists()) Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        Media.freshFileProvider();
        return root;
    }

    /** A file under external storage: a small MP4, or an "image" holding its own name; time is its date. */
    static File file(String path, long time) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // The video is made by Media.video at the same path; images get their own name as their
        // bytes, so the viewer test can read "x.jpg" back from the copy.
        if (path.endsWith(".mp4")) Media.video(path, 3000);
        else Files.write(f.toPath(), f.getName().getBytes());
        // The modification time decides the newest-first order of both grids.
        f.setLastModified(time);
        return f;
    }

    @Before
    public void statuses() throws Exception {
        storage();
        // a.mp4 and x.jpg get 1000000 ms and b.mp4 and y.png get 3000000 ms, so the videos grid
        // reads b, a and the images grid reads y, x.
        for (String s : new String[]{"a.mp4", "x.jpg", "b.mp4", "y.png"})
            file("WhatsApp/Media/.Statuses/" + s, s.startsWith("a") || s.startsWith("x") ? 1000000 : 3000000);
    }

    static String texts(Activity a) {
        List<String> t = new ArrayList<>();
        // collect skips views that are not shown, so the texts on hidden pages or overlays don't
        // end up in the joined string.
        Start.collect(a.getWindow().getDecorView(), t);
        return String.join("|", t);
    }

    static View page(Activity a, int i) {
        // Page 0 holds the videos grid and page 1 the images grid; the index is a child of the
        // pager, not a pager position.
        return ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(i);
    }

    static View cell(Activity a, int page, int i) {
        // i counts the laid-out children of the RecyclerView, so it matches the list order only
        // while all cells fit on screen.
        return ((RecyclerView) page(a, page).findViewById(R.id.recycler_view)).getChildAt(i);
    }

    /** Titles in the grid's list, in order; checks the grid has two columns and no empty note. */
    static String[] grid(Activity a, int page) throws Exception {
        RecyclerView r = page(a, page).findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) r.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, page(a, page).findViewById(R.id.offline_tx).getVisibility());
        List<?> list = null;
        // The adapter must expose a public field typed exactly ArrayList; if there are several,
        // the last one found is used.
        for (Field f : r.getAdapter().getClass().getFields()) if (f.getType() == ArrayList.class) list = (List<?>) f.get(r.getAdapter());
        String[] titles = new String[list.size()];
        // Each item must have a public field named title.
        for (int i = 0; i < titles.length; i++) titles[i] = (String) list.get(i).getClass().getField("title").get(list.get(i));
        return titles;
    }

    static void glide(ImageView v) throws Exception {
        // Polls up to 100 times, sleeping 20 ms and then running the main looper, which gives
        // about two seconds for an off-thread load to post its drawable.
        for (int i = 0; i < 100 && v.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(v.getDrawable());
    }

    /** The main screen's drawer item starts the screen. */
    static Activity fromDrawer(int item) throws Exception {
        // Registering the provider first lets the main screen's MediaStore queries resolve.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(item).performClick();
        // next idles the clock for 10 seconds and builds the last activity that was started with a
        // component.
        return Start.next(main);
    }

    Activity open() {
        a = Robolectric.buildActivity(Whatsapp_StatusAcitivity.class).setup().get();
        // Idling lets the work the screen posted (list loads and task results) reach the views
        // before cells are read.
        ShadowLooper.idleMainLooper();
        return a;
    }

    Intent started() {
        // Each call takes one intent from the queue, so two calls in a row return two different
        // starts.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void drawerOpensTabsMakesFoldersShowsAdAndBackCloses() throws Exception {
        a = fromDrawer(R.id.wp_status);
        // The message argument prints the actual texts if the prefix doesn't match.
        assertTrue(texts(a), texts(a).startsWith("Status saver|Videos|Images|Test ad"));
        assertTrue(InterstitialAds.imageDir.isDirectory() && InterstitialAds.videoDir.isDirectory());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videosTabNewestFirstWithThumbnails() throws Exception {
        // b.mp4 is newer, so it comes first.
        assertArrayEquals(new String[]{"b.mp4", "a.mp4"}, grid(open(), 0));
        glide(cell(a, 0, 0).findViewById(R.id.video_thumb));
    }

    @Test
    public void imagesTabNewestFirst() throws Exception {
        assertArrayEquals(new String[]{"y.png", "x.jpg"}, grid(open(), 1));
        glide(cell(a, 1, 0).findViewById(R.id.images));
    }

    @Test
    public void downloadCopiesOnceAndScans() throws Exception {
        open();
        cell(a, 0, 0).findViewById(R.id.im_download).performClick();
        File copy = new File(InterstitialAds.videoDir, "b.mp4");
        // The copy must have the full length of the source video.
        assertEquals(232, copy.length());
        assertEquals("Download Succesfully", ShadowToast.getTextOfLatestToast());
        // The first broadcast carries the copy's file URI, which asks for a media scan.
        assertEquals(Uri.fromFile(copy), shadowOf(a.getApplication()).getBroadcastIntents().get(0).getData());
        cell(a, 0, 0).findViewById(R.id.im_download).performClick();
        // A second download of the same status only shows a toast.
        assertEquals("Alarady Downloaded...", ShadowToast.getTextOfLatestToast());
        // Cell 1 on the images page is the older x.jpg.
        cell(a, 1, 1).findViewById(R.id.im_download).performClick();
        assertTrue(new File(InterstitialAds.imageDir, "x.jpg").exists());
    }

    @Test
    public void downloadOfAVanishedStatusOrIntoAMissingFolderTellsItFailed() throws Exception {
        open();
        // The source is removed after the grid has loaded, so the cell still shows b.mp4 but
        // nothing is left to copy.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/b.mp4").delete();
        cell(a, 0, 0).findViewById(R.id.im_download).performClick();
        assertFalse(new File(InterstitialAds.videoDir, "b.mp4").exists());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // imageDir has nothing in it in this test, so delete removes it and leaves the copy no
        // target folder.
        InterstitialAds.imageDir.delete();
        cell(a, 1, 0).findViewById(R.id.im_download).performClick();
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThroughFileProvider() throws Exception {
        open();
        cell(a, 0, 0).findViewById(R.id.share).performClick();
        Intent send = started();
        assertEquals("video/*", send.getType());
        // The stream is a content URI in which the external-storage root appears as "external".
        assertEquals("content://com.zenlavex.hdvideo.mediaplayer.provider/external/WhatsApp/Media/.Statuses/b.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        cell(a, 1, 0).findViewById(R.id.share).performClick();
        assertEquals("image/*", started().getType());
    }

    @Test
    public void playStartsPlayerOnStatusList() throws Exception {
        open();
        // Cell 1 is a.mp4, the second video, so pos is 1 and the shared list holds both videos.
        cell(a, 0, 1).findViewById(R.id.video_thumb).performClick();
        Intent play = started();
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals(2, InterstitialAds.videos.size());
        a = Robolectric.buildActivity(Activity_AllVideoPlay.class, play).setup().get();
        // The player opened with that intent shows a.mp4 first.
        assertTrue(texts(a), texts(a).startsWith("a.mp4"));
    }

    @Test
    public void tapImageOpensViewerThatSwipesDownloadsSharesAndCloses() throws Exception {
        open();
        // Cell 1 on the images page is x.jpg.
        cell(a, 1, 1).findViewById(R.id.images).performClick();
        a = Robolectric.buildActivity(ImageShow_Activity.class, started()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(a), texts(a).startsWith("x.jpg|Download|Share|WhatsApp|Test ad"));
        a.findViewById(R.id.img_download).performClick();
        assertEquals("x.jpg", new String(Files.readAllBytes(new File(InterstitialAds.imageDir, "x.jpg").toPath())));
        a.findViewById(R.id.img_download).performClick();
        assertEquals("Image Already Downloaded", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.whatsapp).performClick();
        // With no com.whatsapp package installed, the button only shows a toast.
        assertEquals("Application is not currently installed.", ShadowToast.getTextOfLatestToast());
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Moving the pager to item 0 brings the newer y.png into view.
        assertTrue(texts(a).startsWith("y.png|"));
        a.findViewById(R.id.img_share).performClick();
        // The stream URI points into a folder named "Image File", with the space encoded as %20.
        assertTrue(started().getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Image%20File/y.png"));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package manager knows com.whatsapp, the button starts a chooser whose wrapped
        // intent targets that package.
        shadowOf(a.getPackageManager()).installPackage(whatsapp);
        a.findViewById(R.id.whatsapp).performClick();
        assertEquals("com.whatsapp", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        a.findViewById(R.id.backbtn).performClick();
        assertTrue(a.isFinishing());
    }
}
