/*
 * Tests the two floating-window services: FloatingVideoService, which shows a FloatingPlayer, and
 * FloatingVideoService_allvideo, which shows a FloatingVideoWindow. Before each test, saved()
 * stores what the windows read when their service is created: a Gson-encoded list of a.mp4 and
 * b.mp4, list index 1 and position 30000 ms. The helpers create a service and take its window,
 * read the views the shadow window manager holds, send one-finger and two-finger touches, and
 * resolve which service a stopService intent named. The tests cover window sizing, the playback
 * buttons, dragging, pinch scaling, closing, going full screen, and the screens that stop a
 * running floating service.
 */
package app.floating;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.SystemClock;
import android.view.*;

import com.google.gson.Gson;
import com.zenlavex.hdvideo.mediaplayer.*;
import com.zenlavex.hdvideo.mediaplayer.activites.*;
import com.zenlavex.hdvideo.mediaplayer.wegets.ResizeSurfaceView1;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import app.model.Album;
import app.ui.InterstitialAds;
import host.MediaStoreProvider;
import model.VideoItem;
import player.PlayerManager;
import preferences.AppPreferences;

/** The floating windows, on what a player's float button saves: b.mp4 of [a, b] at 30 s. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    Application app = RuntimeEnvironment.getApplication();
    ArrayList<VideoItem> list = new ArrayList<>();

    @Before
    public void saved() throws Exception {
        // Clears the PlayerManager singleton so that a player from an earlier test cannot carry
        // into this one.
        PlayerManager.instance = null;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String n : new String[]{"a", "b"}) {
            VideoItem v = new VideoItem();
            // Each video lasts 120000 ms, so the saved 30000 ms position falls inside it.
            v.path = Media.video("Movies/" + n + ".mp4", 120000).getPath();
            v.title = n + ".mp4";
            list.add(v);
        }
        // SharedPreferences.apply updates the in-memory values at once, so a service created right
        // after this sees the list, the index and the position.
        AppPreferences.getInstance(app).prefs.edit().putString("songList", new Gson().toJson(list))
                .putInt("listIndex", 1).putInt("current_position", 30000).apply();
    }

    static FloatingPlayer folderWindow() {
        // Only create() is run, and the window already exists at that point, because the tests
        // assert on it with no start command sent.
        return Robolectric.buildService(FloatingVideoService.class).create().get().floatingPlayer;
    }

    static FloatingVideoWindow allVideosWindow() {
        return Robolectric.buildService(FloatingVideoService_allvideo.class).create().get().floatingWindow;
    }

    static List<View> views(WindowManager m) {
        return ((ShadowWindowManagerImpl) Shadow.extract(m)).getViews();
    }

    static void touch(FloatingPlayer w, int action, float x, float y) {
        // A single pointer at window-relative coordinates, with a down time of 0 and no meta
        // state.
        w.rootView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The service a stopService intent names (the windows reuse theirs for the activity afterwards). */
    String stopped() {
        Intent i = shadowOf(app).getNextStoppedService();
        // When the stop intent carries an action, it is rebuilt from that action and the package
        // alone, so the service is resolved through its intent filter without the other fields
        // that the reused intent carries.
        if (i.getAction() != null) i = new Intent(i.getAction()).setPackage(i.getPackage());
        return app.getPackageManager().resolveService(i, 0).serviceInfo.name;
    }

    @Test
    public void serviceShowsTheWindowPlayingTheSavedVideoAtTheSavedPosition() {
        FloatingPlayer w = folderWindow();
        assertEquals(Collections.singletonList(w.rootView), views(w.windowManager));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, w.layoutParams.type);
        // 640x360 does not fit 200 px inside the 320x470 screen: two thirds, again, until it does.
        assertEquals(84, w.layoutParams.width);
        assertEquals(46, w.layoutParams.height);
        assertEquals(list.get(1).path, w.playerController.videoPath);
        assertTrue(w.playerController.isPlaying());
        // The position may drift by up to 100 ms from the saved 30000 ms.
        assertEquals(30000, w.playerController.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void aSavedVideoWithoutAPictureOpensTheWindowAtTheDefaultSize() throws Exception {
        byte[] b = Files.readAllBytes(Paths.get(list.get(1).path));
        Arrays.fill(b, b.length - 8, b.length, (byte) 0); // a sound track: no width or height
        File sound = new File(new File(list.get(1).path).getParentFile(), "s.mp4");
        Files.write(sound.toPath(), b);
        // Registers the new file with the provider, then points list entry 1 at it and saves the
        // list again so the service opens it.
        Start.registerVideo(sound);
        list.get(1).path = sound.getPath();
        AppPreferences.getInstance(app).prefs.edit().putString("songList", new Gson().toJson(list)).apply();
        FloatingPlayer w = folderWindow();
        assertEquals(Collections.singletonList(w.rootView), views(w.windowManager));
        // The screen's width by 0.533 of it, 320x170, shrunk as a video's size is.
        assertEquals(94, w.layoutParams.width);
        assertEquals(50, w.layoutParams.height);
    }

    @Test
    public void aVideoWiderThanTheScreenGetsAWindowThatFitsIt() {
        FloatingVideoWindow w = allVideosWindow();
        // 640x360 on the 320x470 screen: two thirds, again, until it is 200 px inside it.
        assertEquals(84, w.layoutParams.width);
        assertEquals(46, w.layoutParams.height);
    }

    @Test
    public void playPausePreviousAndNextWorkOnTheSavedList() {
        // Starting at index 0 lets "previous" meet the start of the list and lets "next" go to b
        // and then wrap around to a.
        AppPreferences.getInstance(app).prefs.edit().putInt("listIndex", 0).apply();
        FloatingVideoWindow w = allVideosWindow();
        w.playButton.performClick();
        assertFalse(w.player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(w.playButton.getDrawable()).getCreatedFromResId());
        w.playButton.performClick();
        assertTrue(w.player.isPlaying());
        FloatingVideoPlayer first = w.player;
        // On the first video, "previous" keeps the very same player object, because there is
        // nothing before it.
        w.prevButton.performClick();
        assertSame(first, w.player);
        // "Next" releases the old player, which leaves its mediaPlayer null, and builds a new
        // player for b.
        w.nextButton.performClick();
        assertNull(first.mediaPlayer);
        assertEquals(list.get(1).path, w.player.videoPath);
        // "Next" from the last entry wraps to index 0 and keeps playing.
        w.nextButton.performClick();
        assertEquals(list.get(0).path, w.player.videoPath);
        assertTrue(w.player.isPlaying());
    }

    @Test
    public void draggingMovesTheWindowHalfOfItStaysOnScreenTheCornerGrabHoldsIt() {
        FloatingPlayer w = folderWindow();
        // A press at 80,40 lies at the lower right corner of the 84x46 window. Dragging from there
        // to 300,100 leaves both the position and the width unchanged.
        touch(w, MotionEvent.ACTION_DOWN, 80, 40);
        touch(w, MotionEvent.ACTION_MOVE, 300, 100);
        touch(w, MotionEvent.ACTION_UP, 300, 100);
        assertEquals(0, w.layoutParams.x);
        assertEquals(84, w.layoutParams.width);
        // A drag by 50,50 from a window at 0,0 moves it to 50,50.
        touch(w, MotionEvent.ACTION_DOWN, 200, 100);
        touch(w, MotionEvent.ACTION_MOVE, 250, 150);
        assertEquals(50, w.layoutParams.x);
        assertEquals(50, w.layoutParams.y);
        // The far drag is clamped: x stops at -42, half of the 84 px width, and y stops where half
        // of the 46 px height, 23, is still above the screen's bottom, after subtracting the
        // status bar.
        touch(w, MotionEvent.ACTION_MOVE, -1000, 1000);
        assertEquals(-42, w.layoutParams.x);
        assertEquals(470 - 23 - w.statusBarHeight, w.layoutParams.y);
        // The clamped x also reaches the root view's own layout params, so the window manager
        // received the updated params.
        assertEquals(-42, ((WindowManager.LayoutParams) w.rootView.getLayoutParams()).x);
    }

    /** Two fingers on the window's top row, between its corner buttons, at x0 and x1. */
    static void fingers(FloatingPlayer w, int action, float x0, float x1) {
        // Pointer ids 0 and 1, both at y 3. The arguments to obtain after the coordinates are meta
        // state, button state, x and y precision 1, device, edge flags, source and flags, all 0
        // apart from the precisions.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? x0 : x1;
            at[i].y = 3;
        }
        w.rootView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchScalesTheSurfaceFromTheWindowSize() {
        FloatingPlayer w = folderWindow();
        // The first finger goes down alone at x 42, the middle of the 84 px window, which starts
        // the gesture.
        touch(w, MotionEvent.ACTION_DOWN, 42, 3);
        // The second pointer's index is shifted into the action's pointer-index bits, as a real
        // ACTION_POINTER_DOWN for index 1 carries it.
        fingers(w, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 113, 313);
        fingers(w, MotionEvent.ACTION_MOVE, 93, 333); // the pinch starts
        fingers(w, MotionEvent.ACTION_MOVE, 33, 393); // 240 px apart to 360: half as large again
        ResizeSurfaceView1.ScaleListener scale = (ResizeSurfaceView1.ScaleListener) shadowOf(w.surfaceView.scaleDetector).getListener();
        // The spread grows from 240 to 360 px, a factor of 1.5 that is applied to the window's
        // 84x46: 84 × 1.5 = 126 and 46 × 1.5 = 69.
        assertEquals(126, scale.scaledWidth);
        assertEquals(69, scale.scaledHeight);
    }

    @Test
    public void closeStopsTheServiceWhichRemovesTheWindow() {
        // The controller is kept so that the service can be destroyed by hand after the close
        // button asks for a stop.
        ServiceController<FloatingVideoService> s = Robolectric.buildService(FloatingVideoService.class).create();
        FloatingPlayer w = s.get().floatingPlayer;
        w.closeButton.performClick();
        // Closing releases the player, which leaves mediaPlayer null, and requests a stop of the
        // folder service.
        assertNull(w.playerController.mediaPlayer);
        assertEquals(FloatingVideoService.class.getName(), stopped());
        // The shadow does not destroy a service when it is stopped, so destroy() is called here,
        // and only after it is the window list empty.
        s.destroy();
        assertTrue(views(w.windowManager).isEmpty());
    }

    @Test
    public void fullScreenStopsTheServiceAndReopensThePlayerAtTheVideoAndPosition() {
        FloatingVideoWindow w = allVideosWindow();
        // Five seconds of looper time let playback move on from the saved 30000 ms.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        InterstitialAds.videos = null;
        w.fullscreenButton.performClick();
        assertEquals(FloatingVideoService_allvideo.class.getName(), stopped());
        // Builds the player screen from the very intent that the full-screen button started.
        Activity_AllVideoPlay a = Robolectric.buildActivity(Activity_AllVideoPlay.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("b.mp4", a.playerWidget.titleView.getText().toString());
        // The saved 30 s plus the 5 s idled gives 35000 ms, within 100 ms.
        assertEquals(35000, PlayerManager.getInstance().mediaPlayer.getCurrentPosition(), 100);
    }

    /**
     * Makes ActivityManager report this one service as running, which is what the screens under
     * test check before they stop it.
     */
    void running(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    @Test
    public void startingAPlayerStopsARunningFloatingService() throws Exception {
        running(FloatingVideoService.class);
        Album folder = new Album();
        folder.videos = list;
        // ActivityVideoList reads its videos from MainActivity.folderList at the intent's index,
        // here 0.
        MainActivity.folderList = new ArrayList<>(Collections.singletonList(folder));
        Robolectric.buildActivity(ActivityVideoList.class, new Intent().putExtra("index", 0)).setup().get()
                .recyclerView.getChildAt(0).performClick();
        assertEquals(FloatingVideoService.class.getName(), stopped());
        running(FloatingVideoService_allvideo.class);
        All_Video_Activity all = Robolectric.buildActivity(All_Video_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        all.recyclerView.getChildAt(0).performClick();
        assertEquals(FloatingVideoService_allvideo.class.getName(), stopped());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // A VIEW intent for a video file, with the storage permissions granted, goes through the
        // splash screen. After four seconds of looper time it has stopped the all-videos service.
        Robolectric.buildActivity(Splash_Screen11.class, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(list.get(0).path)), "video/*")).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(FloatingVideoService_allvideo.class.getName(), stopped());
    }
}
