/*
 * Drives the two full-screen player activities under Robolectric and reads the shared
 * PlayerManager media player and the VideoPlayerView widget of each screen. Before each test the
 * PlayerManager singleton is cleared, the media provider is registered and two video files are
 * written and listed as VideoItems. Screens are opened with open(), which sets up the activity and
 * idles one second. Main looper time is advanced only by idle(), so positions and timers follow
 * those calls. Input is sent as clicks, touches, key events and popup menu items, and the floating
 * window tests pass state through AppPreferences.
 */
package player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.*;
import android.view.*;

import com.google.gson.Gson;
import com.zenlavex.hdvideo.mediaplayer.*;
import com.zenlavex.hdvideo.mediaplayer.activites.*;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;

import java.io.File;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import app.ui.InterstitialAds;
import host.MediaStoreProvider;
import model.VideoItem;
import preferences.AppPreferences;

/** The full screen players, on two-minute videos a.mp4 and b.mp4. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {
    Application app = RuntimeEnvironment.getApplication();
    ArrayList<VideoItem> list = new ArrayList<>();

    @Before
    public void videos() throws Exception {
        // Clears the singleton left by an earlier test, since every test reads the position
        // through PlayerManager.getInstance().
        PlayerManager.instance = null;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String n : new String[]{"a", "b"}) {
            File f = Media.video("Movies/" + n + ".mp4", 120000);
            VideoItem v = new VideoItem();
            // The VideoItem fields are taken from the written file, so they match the path that
            // the provider rows carry.
            v.path = f.getPath();
            v.title = f.getName();
            v.size = f.length();
            list.add(v);
        }
    }

    ActivityController<ActivityVideoPlay> play(int index) {
        return open(ActivityVideoPlay.class, new Intent().putExtra("VideoList", list).putExtra("videoIndex", index));
    }

    static <T extends Activity> ActivityController<T> open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start and resume and makes it visible; idling
        // one second then lets posted playback work run.
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        idle(1);
        return a;
    }

    static void idle(int s) {
        // Advances the paused main looper clock by s seconds and runs the tasks due by then;
        // idle(0) runs only the tasks that are already due.
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }

    static int position() {
        return PlayerManager.getInstance().mediaPlayer.getCurrentPosition();
    }

    static void touch(View v, int action, float x) {
        // A touch at horizontal position x and at half the view's height, with a down time of 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    static KeyEvent key(int action, int code, int repeat) {
        // Arguments are downTime, eventTime, action (0 is ACTION_DOWN, 1 is ACTION_UP), key code
        // and repeat count.
        return new KeyEvent(0, 0, action, code, repeat);
    }

    @Test
    public void playsTheChosenVideoTogglesAndSeeks() {
        VideoPlayerView w = play(1).get().playerWidget;
        assertEquals("b.mp4", w.titleView.getText().toString());
        idle(30);
        // 30 s of a 120 s video is 25 percent, matching the 00:30 shown.
        assertEquals(25, w.progressSeekBar.getProgress());
        assertEquals("00:30", w.currentTimeView.getText().toString());
        assertEquals("02:00", w.totalTimeView.getText().toString());
        // The start button toggles between pause and play.
        w.startButton.performClick();
        assertFalse(PlayerManager.getInstance().mediaPlayer.isPlaying());
        w.startButton.performClick();
        assertTrue(PlayerManager.getInstance().mediaPlayer.isPlaying());
        View bar = w.progressSeekBar;
        // Dragging the thumb to half the bar's width seeks to half the duration, 60000 ms, checked
        // within 1500 ms.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        idle(0);
        assertEquals(60000, position(), 1500);
    }

    /** The all-videos list the players read, holding this test's videos. */
    void allVideos() {
        // The list is replaced rather than appended to, so it holds exactly the two test videos in
        // list order.
        InterstitialAds.videos = new ArrayList<>();
        for (VideoItem v : list) {
            app.ui.VideoItem item = new app.ui.VideoItem();
            item.path = v.path;
            item.title = v.title;
            InterstitialAds.videos.add(item);
        }
    }

    @Test
    public void previousStopsAtTheFirstAndNextWraps() {
        allVideos();
        Activity_AllVideoPlay a = open(Activity_AllVideoPlay.class, new Intent().putExtra("pos", 0)).get();
        idle(4);
        a.findViewById(R.id.prev).performClick();
        // After 5 s of playback on the first video, prev leaves it playing at about 5000 ms
        // instead of moving back.
        assertEquals(5000, position(), 100);
        a.findViewById(R.id.next).performClick();
        assertEquals("b.mp4", a.playerWidget.titleView.getText().toString());
        // From the last video, next wraps to the first.
        a.findViewById(R.id.next).performClick();
        assertEquals("a.mp4", a.playerWidget.titleView.getText().toString());
    }

    @Test
    public void volumeKeysStepTwoAndHideEnterToggles() {
        ActivityVideoPlay a = play(0).get();
        VideoPlayerView w = a.playerWidget;
        // Stream 3 is STREAM_MUSIC.
        w.audioManager.setStreamVolume(3, 9, 0);
        // Key 24 is VOLUME_UP: the volume goes from 9 to 11, a step of two, and the volume dialog
        // appears.
        a.onKeyDown(24, key(0, 24, 0));
        assertEquals(11, w.audioManager.getStreamVolume(3));
        assertTrue(w.volumeDialog.isShowing());
        // Key 20 is DPAD_DOWN and lowers the volume by two, from 11 back to 9.
        a.onKeyDown(20, key(0, 20, 0));
        assertEquals(9, w.audioManager.getStreamVolume(3));
        a.onKeyUp(20, key(1, 20, 0));
        // Two seconds after the key is released, the dialog is hidden and the controls are gone.
        idle(2);
        assertFalse(w.volumeDialog.isShowing());
        assertEquals(View.GONE, w.controlsView.getVisibility());
        // Key 66 is ENTER; after the release, state 5 is expected, the same state the pause tests
        // expect.
        a.onKeyUp(66, key(1, 66, 0));
        assertEquals(5, w.currentState);
    }

    @Test
    public void seekKeysStepByDurationOverScreenWidthAndClamp() {
        ActivityVideoPlay a = play(0).get();
        VideoPlayerView w = a.playerWidget;
        idle(9);
        int start = position();
        // 120000 ms / 320 px = 375 ms, times 15 a repeat: three repeats go 16875 ms.
        a.onKeyDown(22, key(0, 22, 3));
        assertEquals(start + 16875, w.seekTimePosition);
        assertTrue(w.progressDialog.isShowing());
        a.onKeyUp(22, key(1, 22, 0));
        idle(0);
        assertEquals(start + 16875, position(), 50);
        // The new position, about start plus 16875 ms, is about 22 percent of the 120000 ms
        // duration.
        assertEquals(22, w.bottomProgressBar.getProgress());
        assertFalse(w.progressDialog.isShowing());
        // Twenty repeats of DPAD_LEFT (key 21) would go back 20 × 15 × 375 = 112500 ms, more than
        // the current position, so the seek target stops at 0.
        a.onKeyDown(21, key(0, 21, 20));
        assertEquals(0, w.seekTimePosition);
        a.onKeyUp(21, key(1, 21, 0));
        // Ninety-nine repeats of DPAD_RIGHT would go 556875 ms forward, so the target stops at the
        // 120000 ms duration.
        a.onKeyDown(22, key(0, 22, 99));
        assertEquals(120000, w.seekTimePosition);
    }

    @Test
    public void otherKeysShowTheControlsUntilTheirTimer() throws Exception {
        ActivityVideoPlay a = play(0).get();
        a.playerWidget.hideControlView();
        // Key 82 is MENU; its release shows the controls.
        a.onKeyUp(82, key(1, 82, 0));
        assertEquals(View.VISIBLE, a.playerWidget.controlsView.getVisibility());
        // Real time passes here, not looper time, so the timer that hides the controls must fire
        // within 2700 ms; idle(0) then runs what it posted.
        Thread.sleep(2700);
        idle(0);
        assertEquals(View.GONE, a.playerWidget.controlsView.getVisibility());
    }

    /**
     * Clicks the menu button, chooses the item with the given id from the newest popup menu and
     * returns the newest dialog; id 1 opens details and id 2 opens delete in the tests below.
     */
    static Dialog menu(Activity a, int item) {
        a.findViewById(R.id.menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void detailsShowTheFileAndOkResumes() {
        ActivityVideoPlay a = play(1).get();
        Dialog d = menu(a, 1);
        // Opening the details dialog moves the player to state 5, and OK brings it to state 2.
        assertEquals(5, a.playerWidget.currentState);
        List<String> texts = new ArrayList<>();
        Start.collect(d.getWindow().getDecorView(), texts);
        String shown = String.join("|", texts);
        // The texts must begin with the title, 232 and the 640x360 frame size, and must include
        // the full path further on.
        assertTrue(shown, shown.startsWith("b.mp4|232|640x360|"));
        assertTrue(shown, shown.contains("|" + list.get(1).path + "|"));
        d.findViewById(R.id.tv_ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(2, a.playerWidget.currentState);
    }

    @Test
    public void aListPlayerKeepsItsListAfterAnOpenedFileClosesOverIt() {
        allVideos();
        ActivityController<Activity_AllVideoPlay> c = open(Activity_AllVideoPlay.class, new Intent().putExtra("pos", 1));
        c.pause();
        // A second player opened by file path and then left with back must not replace the list
        // entry that the first player is showing.
        open(Activity_AllVideoPlay.class, new Intent().putExtra("filepath", list.get(0).path)).get().onBackPressed();
        c.resume();
        List<String> texts = new ArrayList<>();
        Start.collect(menu(c.get(), 1).getWindow().getDecorView(), texts);
        assertEquals("b.mp4", texts.get(0));
    }

    int rows(String path) {
        // Counts the media store rows whose _data equals the path; a deleted video leaves 0.
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data = ?", new String[]{path}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void deleteRemovesTheRowAndFinishesCancelResumes() {
        ActivityVideoPlay a = play(1).get();
        menu(a, 2).findViewById(R.id.ll_cancel).performClick();
        // Cancel in the delete dialog returns the player to state 2.
        assertEquals(2, a.playerWidget.currentState);
        menu(a, 2).findViewById(R.id.ll_delete).performClick();
        // Delete finishes the screen with RESULT_OK and removes the provider row; the list player
        // opened by file path below must do the same.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, rows(list.get(1).path));
        Activity_AllVideoPlay b = open(Activity_AllVideoPlay.class, new Intent().putExtra("filepath", list.get(0).path)).get();
        menu(b, 2).findViewById(R.id.ll_delete).performClick();
        assertTrue(b.isFinishing());
        assertEquals(0, rows(list.get(0).path));
    }

    @Test
    public void backFromAnOpenedFileGoesToTheMainScreenAndLeavingPauses() {
        Activity_AllVideoPlay a = open(Activity_AllVideoPlay.class, new Intent().putExtra("filepath", list.get(0).path)).get();
        // Key 4 is BACK; on a screen opened by file path it finishes and starts MainActivity.
        a.onKeyDown(4, key(0, 4, 0));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pausing the activity through its controller leaves the player in state 5.
        assertEquals(5, play(0).pause().get().playerWidget.currentState);
    }

    @Test
    public void floatSavesListIndexPositionAndStartsTheService() {
        ActivityVideoPlay a = play(1).get();
        a.findViewById(R.id.floating).performClick();
        // Without overlay permission, the first click opens the system overlay permission screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        idle(2);
        a.findViewById(R.id.floating).performClick();
        // With the permission granted, the click starts FloatingVideoService and finishes the
        // screen.
        assertEquals(FloatingVideoService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
        AppPreferences p = AppPreferences.getInstance(a);
        assertEquals(1, p.prefs.getInt("listIndex", -1));
        // About 3000 ms is saved: one second from open() plus idle(2).
        assertEquals(3000, p.prefs.getInt("current_position", -1), 100);
        assertTrue(p.prefs.getString("songList", "").contains(list.get(1).path));
    }

    @Test
    public void fromTheFloatingWindowItResumesAtThePositionWithItsPercentage() {
        // Seeds the preferences as the float button saves them: the video list as Gson JSON and a
        // position of 90000 ms; apply() makes the values readable at once.
        AppPreferences.getInstance(app).prefs.edit()
                .putString("songList", new Gson().toJson(list)).putInt("current_position", 90000).apply();
        // The fullscreen button starts its activity through the application, so the intent is read
        // from the application's shadow.
        Robolectric.buildService(FloatingVideoService.class).create().get().floatingPlayer.fullscreenButton.performClick();
        ActivityVideoPlay a = open(ActivityVideoPlay.class, shadowOf(app).getNextStartedActivity()).get();
        assertEquals(90000, position(), 100);
        idle(1);
        // 90000 of 120000 ms is 75 percent.
        assertEquals(75, a.playerWidget.bottomProgressBar.getProgress());
    }
}
