/*
 * Tests All_Video_Activity, which lists every video newest first and offers search, tap to play, a
 * per-row popup with play, share and delete, and size formatting. setUp creates two videos with
 * chosen length, byte size and modification day: a.mp4 at 01:05, 1.50 Mb and day 1, and Bee.mp4 at
 * 62:05, 1.50 Kb and day 2, so Bee comes first. It then registers the media provider and sets up
 * the file provider. The helpers open the activity and idle its looper, join the texts shown in a
 * view, fetch a bound row, and call a popup item's listener directly.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.ui.InterstitialAds;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AllVideoActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    File a, b;

    @Before
    public void setUp() throws Exception {
        // 65000 ms shows as 01:05, and 1572864 bytes, that is 1.5 × 1048576, shows as 1.50 Mb.
        a = video("Movies/a.mp4", 65000, 1572864, 1);
        // 3725000 ms is 62 minutes and 5 seconds, shown as 62:05 without an hour field, and 1536
        // bytes shows as 1.50 Kb.
        b = video("Camera/Bee.mp4", 3725000, 1536, 2);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Media.freshFileProvider();
    }

    static File video(String path, int ms, int size, int day) throws Exception {
        File f = Media.video(path, ms);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength pads or cuts the file to the exact byte size that the list displays.
            r.setLength(size);
        }
        // day × 86400000 ms after the epoch sets the modification time, so b, on day 2, is newer
        // than a.
        f.setLastModified(day * 86400000L);
        return f;
    }

    static All_Video_Activity open() {
        All_Video_Activity all = Robolectric.buildActivity(All_Video_Activity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return all;
    }

    static String shown(View v) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> t = new ArrayList<>();
        Start.collect(v, t);
        return String.join("|", t);
    }

    static View row(All_Video_Activity all, int i) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The row must be laid out after idling, or findViewHolderForAdapterPosition returns null
        // and itemView throws.
        return all.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static boolean menu(All_Video_Activity all, int i, int id) {
        row(all, i).findViewById(R.id.moredetail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(id);
        // Calls the popup's click listener with the item and returns whether the listener handled
        // it.
        return shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void drawerOpensEveryVideoNewestFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.video).performClick();
        All_Video_Activity all = (All_Video_Activity) Start.next(main);
        assertEquals("Bee|62:05|1.50 Kb|a|01:05|1.50 Mb", shown(all.recyclerView));
        assertEquals(View.GONE, all.offlineText.getVisibility());
        a.delete();
        b.delete();
        // With both files deleted, a freshly opened screen finds nothing and shows the empty-state
        // text.
        assertEquals(View.VISIBLE, open().offlineText.getVisibility());
    }

    @Test
    public void searchFiltersAndCloseBringsTheBarBack() throws Exception {
        All_Video_Activity all = open();
        all.searchButton.performClick();
        assertEquals(View.GONE, all.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, all.searchVideoLayout.getVisibility());
        // "A" matches only "a", ignoring case. The later "zz" matches nothing and leaves the
        // previous results on screen.
        all.searchEditText.setText("A");
        assertEquals("a|01:05|1.50 Mb", shown(all.recyclerView));
        all.searchEditText.setText("zz");
        assertEquals("a|01:05|1.50 Mb", shown(all.recyclerView));
        all.closeButton.performClick();
        // Close empties the query and brings the full list back.
        assertEquals("", all.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, all.mainLayout.getVisibility());
        assertEquals(View.GONE, all.searchVideoLayout.getVisibility());
        assertEquals("Bee|62:05|1.50 Kb|a|01:05|1.50 Mb", shown(all.recyclerView));
    }

    @Test
    public void titleFilter() throws Exception {
        All_Video_Activity all = open();
        // The trailing space is trimmed, so "e" matches Bee alone.
        all.searchEditText.setText("E ");
        assertEquals(1, all.adapter.getItemCount());
        all.searchEditText.setText(" a");
        assertEquals("Bee", all.adapter.videos.get(0).getTitle());
        all.searchEditText.setText("");
        assertEquals(2, all.adapter.getItemCount());
    }

    @Test
    public void tapStopsTheFloatingPlayerAndPlaysTheList() throws Exception {
        All_Video_Activity all = open();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingVideoService_allvideo.class);
        shadowOf((ActivityManager) app.getSystemService("activity")).setServices(Arrays.asList(running));
        // Row 1 is a, because Bee comes first as the newer file.
        row(all, 1).performClick();
        assertEquals(FloatingVideoService_allvideo.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent play = shadowOf(all).getNextStartedActivity();
        assertEquals(Activity_AllVideoPlay.class.getName(), play.getComponent().getClassName());
        // The player receives the position, and the static InterstitialAds.videos holds the same
        // list, with a at index 1.
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals(a.getPath(), InterstitialAds.videos.get(1).getPath());
    }

    @Test
    public void popupPlaysSharesAndDeletes() throws Exception {
        All_Video_Activity all = open();
        assertTrue(menu(all, 0, R.id.view));
        assertEquals(0, shadowOf(all).getNextStartedActivity().getIntExtra("pos", -1));
        assertTrue(menu(all, 1, R.id.share));
        Intent send = shadowOf(all).getNextStartedActivity();
        assertEquals("video/*", send.getType());
        // The shared stream is a content URI from the app's file provider, built from the file's
        // path under external storage.
        assertEquals("content://com.zenlavex.hdvideo.mediaplayer.provider/external/Movies/a.mp4",
                send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Filtering to "bee" makes row 0 the Bee video, so Bee is the one deleted.
        all.searchEditText.setText("bee");
        assertTrue(menu(all, 0, R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(b.exists());
        assertEquals("Video Delete Sucessfully", ShadowToast.getTextOfLatestToast());
        // The deleted video leaves the filtered list empty. Clearing the query leaves only a, and
        // the provider has one row left.
        assertEquals("", shown(all.recyclerView));
        all.searchEditText.setText("");
        assertEquals("a|01:05|1.50 Mb", shown(all.recyclerView));
        assertEquals(1, app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void backClosesAndTheBannerLoads() throws Exception {
        All_Video_Activity all = open();
        assertEquals(View.GONE, all.bannerHideShow.getVisibility());
        all.backButton.performClick();
        assertTrue(all.isFinishing());
    }

    @Test
    public void formatSize() {
        // Each value is scaled to the largest unit that fits and printed with two decimals: 1536 /
        // 1024 = 1.50 Kb, 5242880 / 1048576 = 5.00 Mb, and 3 << 30 is 3.00 Gb.
        assertEquals("0.00 Kb", All_Video_Activity.formatSize(0));
        assertEquals("1.50 Kb", All_Video_Activity.formatSize(1536));
        assertEquals("5.00 Mb", All_Video_Activity.formatSize(5242880));
        assertEquals("3.00 Gb", All_Video_Activity.formatSize(3L << 30));
        // 1 << 40 bytes is past the Gb range and gives an empty string.
        assertEquals("", All_Video_Activity.formatSize(1L << 40));
    }
}
