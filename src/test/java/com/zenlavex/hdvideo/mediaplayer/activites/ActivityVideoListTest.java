/*
 * Exercises the folder's video list screen on three MP4s in Movies, served through the host's
 * MediaStoreProvider. setUp resets the static state the screens share (grid flag, folder list,
 * edit mode, cached videos and the app-open flag), because statics outlive each test. open() loads
 * the albums through AlbumLoader, waits for its callback, and then builds the list for the first
 * folder. Loading, filtering and tasks finish off the main thread, so the helpers poll: idle
 * sleeps 10 ms and then runs 50 ms of looper time, and each wait loop tries up to 200 times before
 * asserting.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.Media;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.Start;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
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

import app.model.AlbumLoadResult;
import callbacks.ResultCallback;
import host.MediaStoreProvider;
import loaders.AlbumLoader;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoListTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can check the files' paths and whether they still exist.
     */
    File a, b, c;

    // a, b, c: by size b < c < a, by date a < c < b.
    @Before
    public void setUp() throws Exception {
        // Reset here because another test or screen may have left these statics set.
        MainActivity.isGridView = false;
        MainActivity.folderList = null;
        ActivityVideoList.isEditMode = false;
        ActivityVideoList.cachedVideos = new ArrayList<>();
        Splash_Screen11.appOpenShown = false;
        // a lasts 125000 ms (02:05), b 5000 ms (00:05) and c 9000 ms (00:09); the extra bytes and
        // the day numbers give the size and date orders noted above.
        a = video("a", 125000, 3000, 1);
        b = video("b", 5000, 1000, 3);
        c = video("c", 9000, 2000, 2);
        // Registered after the files exist.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Media.freshFileProvider();
    }

    static File video(String name, int ms, int extra, int day) throws Exception {
        File f = Media.video("Movies/" + name + ".mp4", ms);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // Padding the file changes its size without changing the duration written into it.
            r.setLength(r.length() + extra);
        }
        // day times 86400000 ms is midnight of that many days after the epoch, so a is day 1, c
        // day 2 and b day 3.
        f.setLastModified(day * 86400000L);
        return f;
    }

    static void idle() throws Exception {
        // The sleep gives background threads time to post; idling then runs those posts and any
        // timers due within 50 ms.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    ActivityVideoList open() throws Exception {
        // Cleared so the wait loop below sees this load's result and not an earlier one.
        MainActivity.folderList = null;
        AlbumLoader.INSTANCE.loadAlbums(app, new ResultCallback() {
            public void onResult(Object r) {
                MainActivity.folderList = ((AlbumLoadResult) r).albums;
            }
        });
        // Up to 200 idles, about 12 seconds; folderList stays null if the load never calls back.
        for (int i = 0; i < 200 && MainActivity.folderList == null; i++) idle();
        // All three files lie in Movies, so album 0 is that folder.
        Intent i = new Intent(app, ActivityVideoList.class).putExtra("index", 0)
                .putExtra("FolderId", MainActivity.folderList.get(0).folderId).putExtra("FolderName", "Movies");
        return Robolectric.buildActivity(ActivityVideoList.class, i).setup().get();
    }

    // The names of the rows shown, once they are as wanted (loads, filters and tasks run off the main thread).
    static void showsNames(ActivityVideoList list, String want) throws Exception {
        String got = null;
        for (int i = 0; i < 200 && !want.equals(got); i++) {
            idle();
            List<String> t = new ArrayList<>();
            Start.collect(list.recyclerView, t);
            // The regex removes each entry containing ':' together with its following "|" (the
            // durations) and each "|… Kb" entry (the sizes). For example, "02:05|a.mp4|3.16
            // Kb|00:05|b.mp4|1.20 Kb" becomes "a.mp4|b.mp4".
            got = String.join("|", t).replaceAll("[^|]*:[^|]*\\||\\|[^|]* Kb", "");
        }
        // If the wanted text never appears within 200 tries, the last value read is reported.
        assertEquals(want, got);
    }

    static void tap(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    static View row(ActivityVideoList list, int i) throws Exception {
        idle();
        // Gives null if the row at that adapter position isn't laid out yet, which is why the
        // looper is idled first.
        return list.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static String played(ActivityVideoList list) {
        Intent play = shadowOf(list).getNextStartedActivity();
        // The played path is the VideoList entry at videoIndex, so after a search it refers to the
        // filtered list.
        return ((List<model.VideoItem>) play.getSerializableExtra("VideoList")).get(play.getIntExtra("videoIndex", -1)).path;
    }

    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void opensAFolderFromTheMainScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && MainActivity.folderList == null; i++) idle();
        idle();
        ((android.view.ViewGroup) main.findViewById(R.id.album_recyclerview)).getChildAt(0).performClick();
        ActivityVideoList list = (ActivityVideoList) Start.next(main);
        assertEquals("Movies", list.folderTitle.getText().toString());
        List<String> t = new ArrayList<>();
        Start.collect(list.recyclerView, t);
        // The default order is a, b, c, and each row shows its duration, name and size.
        assertEquals("02:05|a.mp4|3.16 Kb|00:05|b.mp4|1.20 Kb|00:09|c.mp4|2.18 Kb", String.join("|", t));
    }

    @Test
    public void sortDialogSortsAndIsKeptForTheNextOpen() throws Exception {
        ActivityVideoList list = open();
        tap(list, R.id.llMore);
        ((RadioButton) dialogView(R.id.rb_size)).setChecked(true);
        ((RadioButton) dialogView(R.id.rb_descending)).setChecked(true);
        dialogView(R.id.ll_done).performClick();
        showsNames(list, "a.mp4|c.mp4|b.mp4");
        list.finish();
        // A new instance shows the same order, so the choice outlives the activity.
        showsNames(open(), "a.mp4|c.mp4|b.mp4");
    }

    @Test
    public void sortOrders() throws Exception {
        ActivityVideoList list = open();
        String[] want = {"a.mp4|b.mp4|c.mp4", "c.mp4|b.mp4|a.mp4", "b.mp4|c.mp4|a.mp4", "a.mp4|c.mp4|b.mp4",
                "a.mp4|c.mp4|b.mp4", "b.mp4|c.mp4|a.mp4"};
        for (int i = 0; i < 6; i++) {
            // i/2 picks sort type 0, 1 or 2 and i%2 picks order 0 or 1, so the six pairs run
            // (0,0), (0,1), (1,0) and so on; each second expectation is the first one reversed.
            PrefsHelper.putInt(app, "Pre_SortType", i / 2);
            PrefsHelper.putInt(app, "Pre_SortOrder", i % 2);
            list.sortVideoList();
            showsNames(list, want[i]);
        }
    }

    @Test
    public void gridToggleIsSharedAndKeepsTheFolder() throws Exception {
        ActivityVideoList list = open();
        // With isGridView false the list starts with a GridLayoutManager; the tap sets the shared
        // flag and switches it to a LinearLayoutManager.
        assertEquals(GridLayoutManager.class, list.recyclerView.getLayoutManager().getClass());
        tap(list, R.id.llGrid);
        assertTrue(MainActivity.isGridView);
        assertEquals(LinearLayoutManager.class, list.recyclerView.getLayoutManager().getClass());
        list.searchEditText.setText("b");
        showsNames(list, "b.mp4");
        list.searchEditText.setText("");
        showsNames(list, "a.mp4|b.mp4|c.mp4");
        // Filtering leaves the shared folder list at all three videos.
        assertEquals(3, MainActivity.folderList.get(0).videos.size());
    }

    @Test
    public void searchFiltersClearsAndGoesBack() throws Exception {
        ActivityVideoList list = open();
        tap(list, R.id.llSearch);
        // Child 2 of the toolbar animator is the search bar.
        assertEquals(2, list.toolBarAnimator.getDisplayedChild());
        row(list, 1).performClick();
        assertEquals(b.getPath(), played(list));
        // Matching is case-insensitive: "C.MP" finds c.mp4.
        list.searchEditText.setText("C.MP");
        showsNames(list, "c.mp4");
        row(list, 0).performClick();
        // Row 0 of the filtered list plays c, not a.
        assertEquals(c.getPath(), played(list));
        tap(list, R.id.ivClose);
        showsNames(list, "a.mp4|b.mp4|c.mp4");
        list.searchEditText.setText("zz");
        // No name contains "zz", so no rows remain.
        showsNames(list, "");
        tap(list, R.id.ivToolBarSearchBack);
        assertEquals(0, list.toolBarAnimator.getDisplayedChild());
        showsNames(list, "a.mp4|b.mp4|c.mp4");
    }

    @Test
    public void selectionLongPressTapSelectAllAndBack() throws Exception {
        ActivityVideoList list = open();
        row(list, 0).performLongClick();
        View menu = list.findViewById(R.id.llbottomMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // With one row selected, rename is enabled (white text).
        assertEquals(list.getColor(R.color.white), ((TextView) list.findViewById(R.id.tv_rename_menu)).getCurrentTextColor());
        row(list, 1).performClick();
        assertEquals(2, list.adapter.getSelectedCount());
        // Two selected rows grey out rename and remove its click listener.
        assertEquals(list.getColor(R.color.drawer_text), ((TextView) list.findViewById(R.id.tv_rename_menu)).getCurrentTextColor());
        assertFalse(list.renameLayout.hasOnClickListeners());
        // Back first clears the selection and keeps the activity open.
        list.onBackPressed();
        assertEquals(0, list.adapter.getSelectedCount());
        assertFalse(list.isFinishing());
        tap(list, R.id.tv_edit);
        // tv_edit switches the toolbar to child 1, the selection bar.
        assertEquals(1, list.toolBarAnimator.getDisplayedChild());
        tap(list, R.id.ivSelectAll);
        assertEquals(3, list.adapter.getSelectedCount());
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Select all toggles: a second tap clears all rows and hides the bottom menu.
        tap(list, R.id.ivSelectAll);
        assertEquals(0, list.adapter.getSelectedCount());
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(list.renameLayout.hasOnClickListeners());
        tap(list, R.id.ivSelectAll);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_check).getVisibility());
        // The first back clears the selection and the second one finishes.
        list.onBackPressed();
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void sharesTheSelectedVideos() throws Exception {
        ActivityVideoList list = open();
        row(list, 0).performLongClick();
        row(list, 2).performClick();
        tap(list, R.id.llShare);
        // The share goes through a chooser; the send intent is inside EXTRA_INTENT.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Entry 1 is c.mp4, the second row selected.
        assertEquals("content://com.zenlavex.hdvideo.mediaplayer.provider/external/Movies/c.mp4", uris.get(1).toString());
    }

    int rows() {
        // Counts the video rows the provider holds now, which shows whether deletes and renames
        // reached the store.
        return app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount();
    }

    @Test
    public void deletesTheSelectedVideosAndShowsNoDataWhenEmpty() throws Exception {
        ActivityVideoList list = open();
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        tap(list, R.id.lldelete);
        dialogView(R.id.ll_delete).performClick();
        showsNames(list, "c.mp4");
        // Deleting removes both the files and their store rows.
        assertFalse(a.exists() || b.exists());
        assertEquals(1, rows());
        assertFalse(ActivityVideoList.isEditMode);
        row(list, 0).performLongClick();
        tap(list, R.id.lldelete);
        dialogView(R.id.ll_delete).performClick();
        // The no-data layout appears only after the background delete and reload, so the test
        // polls for it.
        for (int i = 0; i < 200 && list.noDataLayout.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, list.noDataLayout.getVisibility());
        assertEquals(0, rows());
    }

    @Test
    public void renamesTheSelectedVideo() throws Exception {
        ActivityVideoList list = open();
        row(list, 1).performLongClick();
        tap(list, R.id.ll_rename_menu);
        TextView name = (TextView) dialogView(R.id.et_rename);
        // The dialog is filled with the selected row's name.
        assertEquals("b.mp4", name.getText().toString());
        name.setText("z");
        dialogView(R.id.ll_rename).performClick();
        // The typed "z" gets ".mp4" added, so the new name is z.mp4, sorted last.
        showsNames(list, "a.mp4|c.mp4|z.mp4");
        assertFalse(b.exists());
        assertTrue(new File(b.getParent(), "z.mp4").exists());
        // The row count stays at 3: the rename updates the row instead of adding one.
        assertEquals(3, rows());
    }

    @Test
    public void ratingDialogOnTheThirdSixthAndNinthOpenUntilRated() throws Exception {
        open().finish();
        open().finish();
        // The first two opens show no dialog; the third one shows the rating dialog.
        ActivityVideoList list = open();
        ((RatingBar) dialogView(R.id.rating_bar)).setRating(4.5f);
        // The screen keeps the rating that was chosen.
        assertEquals(4.5f, list.ratingValue, 0);
        dialogView(R.id.shareapp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Setting counter to 5 makes the next open the sixth, which shows the dialog again.
        list.preferences.edit().putInt("counter", 5).commit();
        open();
        dialogView(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Reset before the next open, like in setUp.
        Splash_Screen11.appOpenShown = false;
        list.preferences.edit().putInt("counter", 8).commit();
        list = open();
        dialogView(R.id.rate_us).performClick();
        // Rate us opens the store page for this package and sets rate_pref.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("mypref", 0).getBoolean("rate_pref", false));
        // counter 2 makes the next open a third again, but once rate_pref is set no dialog shows.
        list.preferences.edit().putInt("counter", 2).commit();
        open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapPlaysAndAnOkResultReloads() throws Exception {
        ActivityVideoList list = open();
        row(list, 2).performClick();
        // The player is started for a result, at index 2 of the three-item list.
        Intent play = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ActivityVideoPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("videoIndex", -1));
        assertEquals(3, ((List<?>) play.getSerializableExtra("VideoList")).size());
        // Only c's store row is removed; the file stays, so the reload after RESULT_OK must read
        // the store.
        app.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{c.getPath()});
        shadowOf(list).receiveResult(play, Activity.RESULT_OK, null);
        showsNames(list, "a.mp4|b.mp4");
    }

    @Test
    public void bannerLoadsAndHidesItsPlaceholder() throws Exception {
        ActivityVideoList list = open();
        idle();
        // Once the banner loads, its placeholder hides and the container holds a single child.
        assertEquals(View.GONE, list.bannerHideShowLayout.getVisibility());
        assertEquals(1, list.googleBannerContainer.getChildCount());
    }
}
