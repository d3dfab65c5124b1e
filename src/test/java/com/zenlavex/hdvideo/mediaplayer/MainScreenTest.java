/*
 * Tests MainActivity's folder screen over six one-second videos in three folders: Movies with 3,
 * Zoo with 2, and DCIM/Camera with 1. setUp resets the static grid and selection flags, because
 * they persist across tests, then creates the files, registers the provider and opens the
 * activity. Most steps end in idle(), which alternates sleeping with looper time so the background
 * loader, filter and delete work and their posted results finish; shown() and row() read the list
 * after that. The tests cover sorting, grid toggling, search, selection, the menu key, deletion,
 * opening folders, camera capture, the drawer and the exit dialog.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ui.InterstitialAds;
import host.MediaStoreProvider;
import prefs.PrefsHelper;

/** The main folder screen on real files served by the MediaStore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The default order puts the folder with the most videos first, and each row shows its name
     * followed by its count.
     */
    static final String ALL = "Movies|3 Videos|Zoo|2 Videos|Camera|1 Videos";
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        MainActivity.isGridView = MainActivity.isSelectionMode = false;
        for (String v : "Movies/a,Movies/b,Movies/c,DCIM/Camera/d,Zoo/e,Zoo/f".split(",")) Media.video(v + ".mp4", 1000);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    // Lets the loader, filter and delete threads answer; the host draws no frames by itself, so draw one.
    void idle() throws Exception {
        // 25 rounds of 20 ms real sleep and 100 ms of looper time. A frame is drawn once, at round
        // 20, which leaves four rounds after it.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A 320x480 bitmap is enough to give the views one real draw pass.
            if (i == 20) a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
    }

    static String texts(View v) {
        List<String> t = new ArrayList<>();
        Start.collect(v, t);
        return String.join("|", t);
    }

    String shown() throws Exception {
        idle();
        return texts(a.recyclerView);
    }

    View row(int i) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return a.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    void click(int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
    }

    Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds the folder's video list from the started intent and returns every text in its window.
     */
    String videoList(Intent i) {
        return texts(Robolectric.buildActivity(ActivityVideoList.class, i).setup().get().getWindow().getDecorView());
    }

    @Test
    public void foldersLargestFirstWithCountsInTheThreeColumnGrid() throws Exception {
        assertEquals(ALL, shown());
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        assertEquals(3, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.bannerHideShowLayout.getVisibility());
    }

    @Test
    public void gridToggleSwitchesManagerRowAndIconAndTheFolderScreenFollows() throws Exception {
        // A grid row is laid out vertically. After the toggle, a list row is horizontal and the
        // icon switches to the grid symbol.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) row(0)).getOrientation());
        click(R.id.llGrid);
        assertFalse(a.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row(0)).getOrientation());
        assertEquals(R.drawable.ic_grid_view, shadowOf(a.gridToggleIcon.getDrawable()).getCreatedFromResId());
        row(0).performClick();
        ActivityVideoList list = Robolectric.buildActivity(ActivityVideoList.class, started()).setup().get();
        // The folder screen that opens afterwards also uses a list instead of a grid.
        assertFalse(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void sortDialogReordersAndKeepsTheChoice() throws Exception {
        click(R.id.llMore);
        Dialog d = ShadowDialog.getLatestDialog();
        // Choosing only "descending" orders by name from Z to A: Zoo, Movies, Camera.
        d.findViewById(R.id.rb_descending).performClick();
        d.findViewById(R.id.ll_done).performClick();
        assertEquals("Zoo|2 Videos|Movies|3 Videos|Camera|1 Videos", shown());
        click(R.id.tv_sort);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rb_size).performClick();
        d.findViewById(R.id.rb_ascending).performClick();
        d.findViewById(R.id.ll_done).performClick();
        // Size ascending goes by video count: 1, 2, 3.
        assertEquals("Camera|1 Videos|Zoo|2 Videos|Movies|3 Videos", shown());
        // The choice is stored as sort type 1 and order 0 under these two keys.
        assertEquals(1, PrefsHelper.getInt(a, "Pre_ASortType", -1));
        assertEquals(0, PrefsHelper.getInt(a, "Pre_ASortOrder", -1));
        // The long press selects the first row under the new order, which is Camera.
        row(0).performLongClick();
        assertEquals("Camera", a.folderAdapter.selectedFolders.get(0).folderName);
    }

    @Test
    public void searchFiltersAndClearAndBackRestore() throws Exception {
        click(R.id.llSearch);
        assertEquals(2, a.toolbarAnimator.getDisplayedChild());
        assertFalse(a.findViewById(R.id.tv_sort).isShown());
        a.searchEditText.setText("  O");
        assertEquals(ALL, shown());
        // "O" matches Movies and Zoo ignoring case, but not Camera.
        a.searchEditText.setText("O");
        assertEquals("Movies|3 Videos|Zoo|2 Videos", shown());
        a.searchEditText.setText("zo");
        assertEquals("Zoo|2 Videos", shown());
        // Row positions follow the filtered list, so row 0 opens Zoo, whose list contains e.mp4.
        row(0).performClick();
        assertTrue(videoList(started()).contains("e.mp4"));
        // Closing the search empties it, restores every folder and hides the clear button.
        click(R.id.ivClose);
        assertEquals(ALL, shown());
        assertEquals(View.GONE, a.clearSearchButton.getVisibility());
        a.searchEditText.setText("cam");
        // Back from the search bar restores the list and returns the toolbar to child 0.
        click(R.id.ivToolBarSearchBack);
        assertEquals(ALL, shown());
        assertEquals(0, a.toolbarAnimator.getDisplayedChild());
    }

    @Test
    public void selectionLongPressTapSelectAllEditAndBack() throws Exception {
        a.searchEditText.setText("o");
        shown();
        // With "o" filtering, row 1 is Zoo, so the long press selects Zoo and enters selection
        // mode.
        row(1).performLongClick();
        assertTrue(MainActivity.isSelectionMode);
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertEquals("Zoo", a.folderAdapter.selectedFolders.get(0).folderName);
        row(0).performClick();
        assertEquals(2, a.folderAdapter.selectedFolders.size());
        // Tapping both selected rows again empties the selection, which ends selection mode and
        // hides the bottom menu.
        row(0).performClick();
        row(1).performClick();
        assertFalse(MainActivity.isSelectionMode);
        assertEquals(View.GONE, a.bottomMenuLayout.getVisibility());
        a.searchEditText.setText("");
        click(R.id.tv_edit);
        assertEquals(1, a.toolbarAnimator.getDisplayedChild());
        // Select all picks all three folders and checks each row. Pressing it again clears them
        // all.
        click(R.id.ivSelectAll);
        assertEquals(3, a.folderAdapter.selectedFolders.size());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.iv_check).getVisibility());
        click(R.id.ivSelectAll);
        assertEquals(0, a.folderAdapter.selectedFolders.size());
        row(2).performLongClick();
        // Back clears selection mode and the selections, and returns the toolbar to child 0.
        a.onBackPressed();
        assertFalse(MainActivity.isSelectionMode);
        assertEquals(0, a.folderAdapter.selectedFolders.size());
        assertEquals(0, a.toolbarAnimator.getDisplayedChild());
        assertEquals(View.GONE, a.bottomMenuLayout.getVisibility());
    }

    @Test
    public void menuKeyEditEntersEditMode() throws Exception {
        View decor = a.getWindow().getDecorView();
        // Pressing and releasing the menu key opens the options menu as a separate window. Its
        // ListView is the first child of the last view added to the window manager.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView menu = (ListView) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
        assertEquals("Camera|Edit", texts(menu));
        // Item 1 is "Edit", which enters selection mode with the edit toolbar.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        idle();
        assertTrue(MainActivity.isSelectionMode);
        assertEquals(1, a.toolbarAnimator.getDisplayedChild());
    }

    @Test
    public void deleteRemovesTheSelectedFoldersVideosAndNoneLeftShowsNoData() throws Exception {
        // Delete with nothing selected only shows a toast.
        click(R.id.lldelete);
        assertEquals("Select album", ShadowToast.getTextOfLatestToast());
        // In the default order row 1 is Zoo, so its two files are the ones deleted.
        row(1).performLongClick();
        click(R.id.lldelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertEquals("Movies|3 Videos|Camera|1 Videos", shown());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Zoo/e.mp4").exists());
        assertEquals("Folder Delete Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.bottomMenuLayout.getVisibility());
        click(R.id.tv_edit);
        click(R.id.ivSelectAll);
        // Deleting every folder leaves the list empty and shows the no-data layout.
        click(R.id.lldelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertEquals("", shown());
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());
        click(R.id.tv_edit);
    }

    @Test
    public void openingAFolderStartsItsVideoList() throws Exception {
        // Row 2 is Camera, and its list is opened for a result.
        row(2).performClick();
        assertTrue(videoList(shadowOf(a).getNextStartedActivityForResult().intent).contains("d.mp4"));
    }

    @Test
    public void cameraStartsCaptureAndItsResultReloadsOrSaysCancelled() throws Exception {
        click(R.id.tv_camera);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.getAction());
        // A cancelled capture only shows a toast. After g.mp4 is added, an OK result reloads the
        // folders and Camera then has 2 videos.
        shadowOf(a).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Video recording cancelled.", ShadowToast.getTextOfLatestToast());
        Media.video("DCIM/Camera/g.mp4", 1000);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertTrue(shown().contains("Camera|2 Videos"));
    }

    @Test
    public void drawerOpensAndItsItemsStartTheirScreens() throws Exception {
        click(R.id.nav_menu);
        // The drawer layout's child 1 is the drawer panel whose open state is checked.
        assertTrue(a.drawerLayout.isDrawerOpen(a.drawerLayout.getChildAt(1)));
        click(R.id.folder);
        assertFalse(a.drawerLayout.isDrawerOpen(a.drawerLayout.getChildAt(1)));
        String[] opened = {"All_Video_Activity", "Whatsapp_StatusAcitivity", "My_DownloadActivity"};
        int[] items = {R.id.video, R.id.wp_status, R.id.wp_saver};
        // Each drawer item starts the screen listed at the same index in opened.
        for (int i = 0; i < 3; i++) {
            click(items[i]);
            assertTrue(started().getComponent().getClassName().endsWith(opened[i]));
        }
        click(R.id.shareapp);
        // The started intent wraps the share intent in EXTRA_INTENT, and that share text carries
        // the app's package id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + a.getPackageName()));
        click(R.id.rate_us);
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), started().getDataString());
        click(R.id.privacy_policy);
        assertEquals("http://studio-blog.example", started().getDataString());
        click(R.id.moreapp);
        // "More apps" starts no activity in this setup.
        assertNull(started());
        click(R.id.nav_menu);
        a.onBackPressed();
        idle();
        assertFalse(a.drawerLayout.isDrawerOpen(a.drawerLayout.getChildAt(1)));
    }

    @Test
    public void backShowsTheExitDialogWithItsNativeAd() throws Exception {
        a.onBackPressed();
        idle();
        assertTrue(a.exitDialog.isShowing());
        // The exit dialog's ad placeholder holds exactly one view, the native ad.
        assertEquals(1, a.adPlaceholder.getChildCount());
        a.rateUsText.performClick();
        assertEquals("market://details?id=" + a.getPackageName(), started().getDataString());
        assertFalse(a.exitDialog.isShowing());
        a.onBackPressed();
        a.noIcon.performClick();
        assertFalse(a.exitDialog.isShowing());
        a.onBackPressed();
        a.yesText.performClick();
        assertTrue(a.isFinishing());
        // Clears the static interstitial flag so it does not carry into other tests.
        InterstitialAds.interstitialShowing = false;
    }
}
