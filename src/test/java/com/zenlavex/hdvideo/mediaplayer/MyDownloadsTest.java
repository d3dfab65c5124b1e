/*
 * Drives My_DownloadActivity and ImageShow_Activity in Robolectric against real files written
 * under Download/Acme Clips, with the shared helpers of StatusSaverTest doing the storage reset,
 * file creation and the grid, cell and text lookups. Each test starts from the four files made in
 * the @Before method, opens the screen with open(), then clicks views and checks the grids, the
 * started intents, the toasts and the files left on disk. The controller and activity kept in
 * fields let started() and delete() act on whichever screen the test opened last.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static com.zenlavex.hdvideo.mediaplayer.StatusSaverTest.cell;
import static com.zenlavex.hdvideo.mediaplayer.StatusSaverTest.file;
import static com.zenlavex.hdvideo.mediaplayer.StatusSaverTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlavex.hdvideo.mediaplayer.My_Download.ImageShow_Activity;
import com.zenlavex.hdvideo.mediaplayer.My_Download.My_DownloadActivity;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import app.ui.InterstitialAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** My downloads and its image viewer, on real files in the Acme Clips folders. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {
    /**
     * Relative to external storage; the tests treat its two subfolders as InterstitialAds.videoDir
     * and imageDir, checking deletions there.
     */
    static final String DIR = "Download/Acme Clips/";
    ActivityController<My_DownloadActivity> c;
    Activity a;

    @Before
    public void downloads() throws Exception {
        StatusSaverTest.storage();
        // a and x get the smaller second argument and b and y the larger; every newest-first
        // assertion below expects b and y ahead, so changing these values reorders the grids.
        for (String s : new String[]{"Video File/a.mp4", "Image File/x.jpg", "Video File/b.mp4", "Image File/y.png"})
            file(DIR + s, s.contains("a.") || s.contains("x.") ? 1000000 : 3000000);
    }

    Activity open() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // lets the tab loads post their results before any grid is read.
        a = (c = Robolectric.buildActivity(My_DownloadActivity.class).setup()).get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    Intent started() {
        // Pops the next intent the activity started, so a second call sees a later start.
        return shadowOf(a).getNextStartedActivity();
    }

    void delete(int page, int i) {
        // Clicks the cell's delete icon and confirms in the dialog it opens, then idles so the
        // list update lands before the test reads the grid.
        cell(a, page, i).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerOpensTabsAndBackCloses() throws Exception {
        // Opened from the drawer item, the screen shows a title and two tab labels, and its back
        // button finishes it.
        a = StatusSaverTest.fromDrawer(R.id.wp_saver);
        assertEquals("My downloads|Videos|Images", texts(a));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videosTabNewestFirstWithThumbnailsReloadsOnReturnAndEmptyNoteOnlyWhileEmpty() throws Exception {
        File away = new File(InterstitialAds.appDir, "away");
        // With the video folder moved away the videos tab finds no folder and shows the offline
        // note; moving it back and pausing then resuming makes the tab reload.
        InterstitialAds.videoDir.renameTo(away);
        assertEquals(View.VISIBLE, StatusSaverTest.page(open(), 0).findViewById(R.id.offline_tx).getVisibility());
        away.renameTo(InterstitialAds.videoDir);
        c.pause().resume();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{"b.mp4", "a.mp4"}, StatusSaverTest.grid(a, 0));
        StatusSaverTest.glide(cell(a, 0, 0).findViewById(R.id.video_thumb));
        // A third video with a larger second argument than b lands first once the next resume
        // reloads the list.
        file(DIR + "Video File/c.mp4", 5000000);
        c.pause().resume();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{"c.mp4", "b.mp4", "a.mp4"}, StatusSaverTest.grid(a, 0));
    }

    /** Holds each tab's load on its background step until the test runs it. */
    List<Runnable> holdLoads() {
        List<Runnable> held = new ArrayList<>();
        // The background step of each AsyncTask goes into this list instead of running, so a test
        // can order it against lifecycle calls.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    @Test
    public void loadsStillRunningAtAResumeShowEachFileOnce() throws Exception {
        List<Runnable> held = holdLoads();
        open();
        // The resume starts new loads while the first ones are still held; running them all
        // afterwards must still list two videos and two images, none twice.
        c.pause().resume();
        held.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{"b.mp4", "a.mp4"}, StatusSaverTest.grid(a, 0));
        assertArrayEquals(new String[]{"y.png", "x.jpg"}, StatusSaverTest.grid(a, 1));
    }

    @Test
    public void loadsEndingAfterTheScreenIsLeftDoNothing() throws Exception {
        List<Runnable> held = holdLoads();
        open();
        // Both held loads, one per tab, finish only after destroy; idling must not throw, and the
        // size check shows the screen queued no further load.
        c.pause().stop().destroy();
        held.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertEquals(2, held.size());
    }

    @Test
    public void imagesTabNewestFirst() throws Exception {
        assertArrayEquals(new String[]{"y.png", "x.jpg"}, StatusSaverTest.grid(open(), 1));
    }

    @Test
    public void videoPlaysSharesAndDeletes() throws Exception {
        open();
        // Cell 1 of the videos tab is a.mp4, since b.mp4 is newer; the play intent carries that
        // index, the shared list holds a.mp4 there, and playing stops the floating player service.
        cell(a, 0, 1).findViewById(R.id.video_thumb).performClick();
        Intent play = started();
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals("a.mp4", InterstitialAds.videos.get(1).title);
        assertEquals(FloatingVideoService_allvideo.class.getName(),
                shadowOf(a.getApplication()).getNextStoppedService().getComponent().getClassName());
        cell(a, 0, 0).findViewById(R.id.share).performClick();
        assertEquals("video/*", started().getType());
        // Deleting cell 0 removes b.mp4 from disk, shows the toast and leaves only a.mp4 in the
        // grid.
        delete(0, 0);
        assertFalse(new File(InterstitialAds.videoDir, "b.mp4").exists());
        assertEquals("file delete sucessfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"a.mp4"}, StatusSaverTest.grid(a, 0));
    }

    @Test
    public void imageOpensSharesAndDeletes() throws Exception {
        open();
        // Cell 1 of the images tab is x.jpg, and the viewer is opened with that index.
        cell(a, 1, 1).findViewById(R.id.images).performClick();
        Intent view = started();
        assertEquals(ImageShow_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("Position", -1));
        cell(a, 1, 0).findViewById(R.id.share).performClick();
        // The shared URI keeps the folder name, its space encoded as %20.
        assertTrue(started().getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Image%20File/y.png"));
        delete(1, 0);
        assertFalse(new File(InterstitialAds.imageDir, "y.png").exists());
        assertArrayEquals(new String[]{"x.jpg"}, StatusSaverTest.grid(a, 1));
    }

    @Test
    public void viewerSwipesSharesAndDeletesCurrentImage() throws Exception {
        open();
        cell(a, 1, 0).findViewById(R.id.images).performClick();
        // The intent the grid click started opens the viewer at y.png; its first texts are the
        // file name and the three button labels.
        a = Robolectric.buildActivity(ImageShow_Activity.class, started()).setup().get();
        assertTrue(texts(a), texts(a).startsWith("y.png|Share|Delete|WhatsApp"));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After moving to page 1, share and delete act on x.jpg, the current page, and y.png stays
        // on disk.
        a.findViewById(R.id.img_share).performClick();
        assertTrue(started().getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Image%20File/x.jpg"));
        a.findViewById(R.id.whatsapp).performClick();
        // WhatsApp is not installed under Robolectric, so this toast is expected.
        assertEquals("Application is not currently installed.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(new File(InterstitialAds.imageDir, "x.jpg").exists());
        assertTrue(new File(InterstitialAds.imageDir, "y.png").exists());
        // Confirming the delete in the viewer also finishes it.
        assertTrue(a.isFinishing());
        assertEquals("file delete sucessfully", ShadowToast.getTextOfLatestToast());
    }
}
