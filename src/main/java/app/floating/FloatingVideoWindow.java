/*
 * Builds a draggable overlay window that plays a saved playlist through FloatingVideoPlayer. The
 * constructor loads the list, index and offset from AppPreferences, inflates the layout, starts
 * the player on the current item and then calls setupWindow, which sizes the window from that
 * item's video dimensions and fills layoutParams. Buttons pause or resume, step through the list,
 * close, or hand the list and current offset to Activity_AllVideoPlay. Touches on the root or
 * surface view move the window with updateViewLayout, which needs rootView to have been added to
 * windowManager with layoutParams, and this class does not add it.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.wegets.ResizeSurfaceView1;

import preferences.AppPreferences;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import app.ui.VideoItem;

public class FloatingVideoWindow implements View.OnTouchListener, View.OnClickListener, FloatingVideoPlayer.PlaybackListener {
    public WindowManager windowManager;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    public ImageView prevButton, nextButton, playButton, closeButton, fullscreenButton;
    public ResizeSurfaceView1 surfaceView;
    public FloatingVideoPlayer player;
    public int savedPosition = 0; // Posición de la reproducción actual (en milisegundos)
    /**
     * Set when a press starts near the window's bottom-right corner; while set, moves do not drag
     * the window, and ACTION_UP clears it.
     */
    public boolean resizing = false;
    public int statusBarHeight;
    public int screenHeight;
    public int screenWidth;
    public int videoWidth; // Variable para almacenar el ancho del video actual
    public int videoHeight; // Variable para almacenar la altura del video actual
    public GestureDetector gestureDetector;
    public int defaultHeight;
    /**
     * downX and downY are the press point inside the touched view (downY less the status bar
     * height), kept as the finger's offset from the window corner while dragging; the raw values
     * are screen coordinates used for the 5 px drag threshold.
     */
    public float downX, downY, downRawX, downRawY; // Define the downX and downY fields
    /**
     * Index into playlist of the item playing; next wraps it to 0 past the end, previous stops at
     * 0.
     */
    public int playIndex = 0;
    public List<VideoItem> playlist = new ArrayList();


    public FloatingVideoWindow(Context context, int layoutResId) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        rootView.setBackground(new ColorDrawable(Color.MAGENTA));
        rootView.setElevation(5f); // Ajusta la elevación según tus necesidades

        // The saved index is not range-checked, so the saved list must be non-empty and contain
        // it, or playlist.get below throws.
        playIndex = AppPreferences.getInstance(context).prefs.getInt("listIndex",0);

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        ArrayList<VideoItem> songs = new ArrayList<>();

        String serializedList = appPreferences.prefs.getString("songList", "");
        Type type = new TypeToken<ArrayList<VideoItem>>(){}.getType();
        Gson helper = new Gson();

        // When nothing is stored under songList, the playlist stays empty.
        if(!serializedList.isEmpty()){
            ArrayList<VideoItem> songList = helper.fromJson(serializedList, type);
            if(songList.size() > 0){
                songs.addAll(songList);
            }
        }
        playlist = songs;
        // Offset in milliseconds at which the first item resumes.
        savedPosition = AppPreferences.getInstance(context).prefs.getInt("current_position", 0);

        prevButton = (ImageView) rootView.findViewById(R.id.exo_prev);
        nextButton = (ImageView) rootView.findViewById(R.id.exo_next);
        playButton = (ImageView) rootView.findViewById(R.id.mx_start);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        fullscreenButton = (ImageView) rootView.findViewById(R.id.iv_fullscreen);

        surfaceView = (ResizeSurfaceView1) rootView.findViewById(R.id.SurfaceView);
        // Playback starts here, before setupWindow runs; passing this makes the window the
        // completion listener so the play icon follows the end of playback.
        player = new FloatingVideoPlayer(surfaceView, playlist.get(playIndex).path, savedPosition, this);

        closeButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        rootView.setOnTouchListener(this);
        // Both views share onTouch, so the window can be dragged by the video or by the
        // surrounding layout.
        surfaceView.setOnTouchListener(this);
        // Inicializar el GestureDetector
        gestureDetector = new GestureDetector(this.context, new FlingGestureListener());
        // Called last because it reads playlist and playIndex, which are set above.
        setupWindow();
    }

    @SuppressLint("WrongConstant")
    public final void setupWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Screen size in pixels, used to cap the window size and clamp drag positions.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform has no such dimen; it offsets the y position while
        // dragging.
        statusBarHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        // Height is about 53% of the screen width, for example 1080 * 0.533 = 575 px. The window
        // below is sized from the video, and from this only when the video has no size.
        defaultHeight = (int) (screenWidth * 0.533f);

        // Reads the first video's size synchronously.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Uses the same path the player was given, so the size describes the item now playing.
        mediaMetadataRetriever.setDataSource(playlist.get(playIndex).path);
        String videoHeightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String videoWidthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A video without a size (a sound track only) starts at the screen width by defaultHeight.
        videoWidth = videoWidthStr == null ? screenWidth : Integer.parseInt(videoWidthStr);
        videoHeight = videoHeightStr == null ? defaultHeight : Integer.parseInt(videoHeightStr);

        // Verificar si el video excede los márgenes permitidos y reducir su tamaño
        while (videoWidth > screenWidth - 200 || videoHeight > screenHeight - 200) {
            // Reduce el video a dos tercios de su tamaño, hasta que quepa
            double scaleFactor = 1.5;
            // Each pass divides both sides by 1.5, keeping the aspect ratio apart from truncation.
            // For a 1920x1080 video on a 1080x2340 screen the limits are 880 and 2140: 1920x1080
            // becomes 1280x720, then 853x480, which fits, so the loop stops.
            videoWidth = (int) (videoWidth / scaleFactor);
            videoHeight = (int) (videoHeight / scaleFactor);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on; older versions
            // use TYPE_SYSTEM_ALERT.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app below, NOT_TOUCH_MODAL passes touches
        // outside the window to it, and NO_LIMITS lets the window be dragged partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes layoutParams.x and y the window's top-left corner in screen
        // pixels, which onTouch relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        int id = view.getId();
        // position stays 0 for every button except fullscreen, so previous and next start the new
        // item from its beginning.
        int position = 0;
        if(id == R.id.iv_fullscreen){
            if(player.mediaPlayer!=null) {
                // Read before release, which sets mediaPlayer to null.
                position = player.mediaPlayer.getCurrentPosition();
            }
            player.release();
            Intent intent = new Intent("intent.action.FLOATING_VIDEO_SERVICE_ALlVideo");
            intent.setPackage(context.getPackageName());
            context.stopService(intent);
            // The same intent is reused: setClass makes it explicit for the activity while it
            // keeps its action.
            intent.setClass(context.getApplicationContext(), Activity_AllVideoPlay.class);
            // NEW_TASK is needed to start an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The list is sent as Serializable, so VideoItem must be serializable for the extra to
            // be written.
            intent.putExtra("VideoList", (Serializable) playlist);
            intent.putExtra("pos", playIndex);
            intent.putExtra("fromWindow", true);
            intent.putExtra("cPostion", position);
            context.startActivity(intent);
        }
        else if(id == R.id.iv_close){
            player.release();
            Intent intent = new Intent("intent.action.FLOATING_VIDEO_SERVICE_ALlVideo");
            intent.setPackage(context.getPackageName());
            context.stopService(intent);

        }
        else if (id == R.id.mx_start) {
            // The icon is chosen from the player's state after the toggle, not from the branch
            // taken.
            if (player.isPlaying()) {
                player.mediaPlayer.pause();
            } else {
                player.mediaPlayer.start();
            }
            if (player.isPlaying()) {
                playButton.setImageResource(R.drawable.ic_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
            }
        }
        else if (id == R.id.exo_prev) {
            // Stepping back from the first item resets the index to 0 and keeps the current
            // player; unlike next, it does not wrap.
            playIndex -= 1;
            if (playIndex >= 0) {
                player.release();
                player = new FloatingVideoPlayer(surfaceView, playlist.get(playIndex).path, position, this);
            }
            else{
                playIndex = 0;
            }
        }
        else if (id == R.id.exo_next) {
            playIndex += 1;
            // Wraps to the first item: with 3 items, index 2 becomes 3 and then 0.
            if (playIndex >= playlist.size()) {
                playIndex = 0;
            }
            player.release();
            // The old player's release has removed its holder callback, so only the new player
            // reattaches on surface changes.
            player = new FloatingVideoPlayer(surfaceView, playlist.get(playIndex).path, position, this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY() - statusBarHeight;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The resize grab area reaches from 50 px inside to 100 px outside the right and
                // bottom edges: for a window at x=100 with width 853, raw x from 903 to 1053
                // qualifies.
                if (event.getRawX() >= layoutParams.x + layoutParams.width - 50 && event.getRawX() <= layoutParams.x + layoutParams.width + 100 &&
                        event.getRawY() >= layoutParams.y + layoutParams.height - 50 && event.getRawY() <= layoutParams.y + layoutParams.height + 100) {
                    resizing = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only after a move of at least 5 px on either axis, so a tap does not nudge
                // the window.
                if (!resizing && (Math.abs(event.getRawX() - downRawX) >= 5f || Math.abs(event.getRawY() - downRawY) >= 5f)) {
                    // The window corner is the raw finger point less the press offset, keeping the
                    // grabbed point under the finger.
                    layoutParams.x = (int) (event.getRawX() - downX);
                    layoutParams.y = (int) (event.getRawY() - downY - statusBarHeight);
                    // Clamps x so at most half the window leaves either side: with width 853, x
                    // stays between -426 and screenWidth - 426.
                    if (layoutParams.x > -layoutParams.width / 2) {
                        if (layoutParams.x >= screenWidth - layoutParams.width / 2) {
                            layoutParams.x = screenWidth - layoutParams.width / 2;
                        }
                    } else {
                        layoutParams.x = -layoutParams.width / 2;
                    }
                    // The same half-window clamp for y, with the bottom limit raised by the status
                    // bar height.
                    if (layoutParams.y > -layoutParams.height / 2) {
                        if (layoutParams.y >= (screenHeight - (layoutParams.height / 2) - statusBarHeight)) {
                            layoutParams.y = (screenHeight - layoutParams.height / 2) - statusBarHeight;
                        }
                    } else {
                        layoutParams.y = -layoutParams.height / 2;
                    }
                }
                // Runs on every move, also while resizing or below the threshold, when
                // layoutParams are unchanged.
                windowManager.updateViewLayout(rootView, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                resizing = false;
                break;
        }
        // Aquí se envían los eventos táctiles al GestureDetector
        gestureDetector.onTouchEvent(event);

        // Returning false lets each view's own touch handling run on the event as well.
        return false;
    }

    /**
     * Gets every event from onTouch; each override returns the SimpleOnGestureListener result.
     */
    public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Adjust the threshold for flinging
            if (Math.abs(velocityX) > 1500 || Math.abs(velocityY) > 1500) {
                if (e2.getRawX() - e1.getRawX() > 0) {
                    // fling right
                    if (layoutParams.x + 0 >= screenWidth - 0) {
                    }
                } else if (e2.getRawX() - e1.getRawX() < 0) {
                    // fling left
                    if (layoutParams.x - 0 <= 0) {
                    }
                }
                if (e2.getRawY() - e1.getRawY() > 0) {
                    // fling down
                    if (layoutParams.y + 0 >= screenHeight - 0 - statusBarHeight * 2) {
                    }
                } else if (e2.getRawY() - e1.getRawY() < 0) {
                    // fling up
                    if (layoutParams.y - 0 <= 0) {
                    }
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void updatePlayButton() {
        // Runs from the player's completion callback, after playback has ended, so it shows the
        // play icon.
        if (player.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_play);
        }
    }
}
