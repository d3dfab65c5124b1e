/*
 * Runs a draggable floating video window over other apps. The constructor restores the playlist,
 * the current index and the saved position from AppPreferences, starts a FloatingVideoPlayer on
 * the current item and then calls setupWindow, which sizes the window from that item's metadata
 * and builds the overlay LayoutParams. onClick handles playback, track switching, closing and the
 * hand-off to the full screen activity, and each track switch releases the old FloatingVideoPlayer
 * before creating a new one. onTouch moves the window through layoutParams and passes every event
 * to the gesture detector.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.wegets.ResizeSurfaceView1;

import preferences.AppPreferences;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import model.VideoItem;

public class FloatingPlayer implements View.OnTouchListener, View.OnClickListener, FloatingVideoPlayer.PlaybackListener {

    public Context context;
    public View rootView;
    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView playButton;
    public ImageView closeButton;
    public ImageView fullscreenButton;
    public ResizeSurfaceView1 surfaceView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public FloatingVideoPlayer playerController;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int videoWidth;
    public int videoHeight;

    /**
     * Press offsets inside the touched view, with downY reduced by the status bar height. onTouch
     * subtracts them from raw positions so the same point of the window stays under the finger.
     */
    public float downX;
    public float downY;
    public float downRawX;
    public float downRawY;
    public GestureDetector gestureDetector;
    public int playPosition=0;
    /**
     * Set by a press near the window's bottom-right corner and cleared on ACTION_UP. While it is
     * set, move events don't move the window.
     */
    public boolean resizing = false;
    /**
     * About 53.3% of the screen width, used as the starting height for items with no video height;
     * a screen 1080 px wide gives 575.
     */
    public int miniWidth;
    /**
     * Position of the current item in videoList. Prev and next change it, and the fullscreen
     * intent passes it on.
     */
    public int listIndex=0;

    public List<VideoItem> videoList = new ArrayList<>();


    public FloatingPlayer(Context ctx, int layout) {
        this.context = ctx;

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(layout, null);
        rootView.setBackground(new ColorDrawable(Color.MAGENTA));
        rootView.setElevation(5);

        listIndex=  AppPreferences.getInstance(context).prefs.getInt("listIndex",0);

        // restore the saved playlist
        AppPreferences preferences = AppPreferences.getInstance(context);
        ArrayList list = new ArrayList<>();
        String json = preferences.prefs.getString("songList", "");
        Gson jsonHelper = new Gson();
        // The TypeToken gives Gson the element type, so the JSON array becomes VideoItem objects.
        // An empty stored string leaves the list empty.
        Type listType = new TypeToken<ArrayList<VideoItem>>(){}.getType();
        if (!json.isEmpty()) {
            ArrayList savedList = jsonHelper.fromJson(json, listType);
            savedList.size();
            if (savedList.size() > 0) {
                list.addAll(savedList);
            }
        }
        videoList = list;
        // Start offset for the first player only; prev and next start the new track at 0.
        playPosition =  AppPreferences.getInstance(context).prefs.getInt("current_position",0);

        videoList.size();
        prevButton = rootView.findViewById(R.id.exo_prev);
        nextButton = rootView.findViewById(R.id.exo_next);
        playButton = rootView.findViewById(R.id.mx_start);
        closeButton = rootView.findViewById(R.id.iv_close);
        fullscreenButton = rootView.findViewById(R.id.iv_fullscreen);
        surfaceView = rootView.findViewById(R.id.SurfaceView);
        // The list must be non-empty and must hold listIndex, or get throws
        // IndexOutOfBoundsException. Passing this lets the player call back updatePlayButton.
        playerController = new FloatingVideoPlayer(surfaceView,videoList.get(listIndex).path, playPosition, this);

        closeButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        // Both views share onTouch, so a drag that starts on the video surface also moves the
        // window.
        rootView.setOnTouchListener(this);
        surfaceView.setOnTouchListener(this);

        gestureDetector = new GestureDetector(context, new GestureListener());
        // Runs last because it reads metadata from videoList.get(listIndex), which must already be
        // restored.
        setupWindow();

    }

    /**
     * Fills in windowManager, the screen and status bar sizes, miniWidth, the video size and
     * layoutParams, all of which onTouch uses while dragging.
     */
    public final void setupWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Looks up the platform status_bar_height dimension by name. If it isn't found, the height
        // is taken as 0 and the drag math runs without that offset.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        else statusBarHeight = 0;
        miniWidth = (int) (screenWidth * 0.533f);


        // The window starts at the video's own pixel size.
        // A video without one (a sound track only) starts at the screen width by miniWidth.
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videoList.get(listIndex).path);

        String height = metaRetriever.
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = metaRetriever.
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Missing metadata falls back to screenWidth by miniWidth. On a 1080x2340 screen that is
        // 1080x575, which the loop below shrinks once to 720x383.
        videoWidth=width==null?screenWidth:Integer.parseInt(width);
        videoHeight=height==null?miniWidth:Integer.parseInt(height);
        // If either side comes within 200 px of the screen, both sides shrink by 1.5, which keeps
        // the aspect ratio. For example, 1920x1080 becomes 1280x720.
        // They shrink again until both sides are 200 px inside it.
        while(videoWidth>(screenWidth-200) || videoHeight>(screenHeight-200))
        {
            videoWidth=(int)(videoWidth/1.5);
            videoHeight=(int)(videoHeight/1.5);
        }

        // Apps targeting API 26 and later must use TYPE_APPLICATION_OVERLAY instead of
        // TYPE_SYSTEM_ALERT. Both types need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }


        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app beneath, and NOT_TOUCH_MODAL passes touches
        // outside the window to windows behind it. LAYOUT_NO_LIMITS lets the window sit partly off
        // screen, which the drag limits in onTouch allow.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // Top-left gravity makes layoutParams.x and y offsets from the top-left corner, which
        // matches the raw coordinates onTouch compares them with.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Releases the player before stopping the service. The package is set because the
                // service is named only by its action.
                playerController.release();
                Intent service = new Intent("intent.action.FLOATING_VIDEO_SERVICE");
                service.setPackage(context.getPackageName());
                context.stopService(service);
                break;
            case R.id.iv_fullscreen:
                // The position defaults to 0 when there is no MediaPlayer, and it must be read
                // before release.
                int position=0;
                MediaPlayer mediaplayer=playerController.mediaPlayer;
                if(mediaplayer!=null)
                  position= mediaplayer.getCurrentPosition();

                playerController.release();
                // the service intent is reused to open the full screen player
                Intent intent = new Intent("intent.action.FLOATING_VIDEO_SERVICE");
                intent.setPackage(context.getPackageName());
                context.stopService(intent);
                // setClass sends the same intent to the activity instead. NEW_TASK is needed
                // because the context may not be an activity.
                intent.setClass(context.getApplicationContext(), ActivityVideoPlay.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The list travels as a Serializable extra, so its VideoItem elements must be
                // serializable for the intent to be delivered.
                intent.putExtra("VideoList", (Serializable) videoList);
                intent.putExtra("videoIndex", listIndex);
                intent.putExtra("fromWindow", true);
                intent.putExtra("cPostion",position);
                context.startActivity(intent);
                break;
            case R.id.mx_start:
                // Toggles based on the player's current state, then updatePlayButton shows the
                // matching icon.
                boolean playing = playerController.mediaPlayer.isPlaying();
                MediaPlayer player = playerController.mediaPlayer;
                if (playing) {
                    player.pause();
                } else {
                    player.start();
                }
                updatePlayButton();
                break;
            case R.id.exo_prev:
                // At the first item the index stays 0 and the current player keeps running.
                // Otherwise the old player is released and the previous item starts from 0.
                listIndex--;

                if(listIndex<0) {
                    listIndex=0;
                }
                else{
                    this.playerController.release();

                    this.playerController = new FloatingVideoPlayer(surfaceView, videoList.get(listIndex).path, 0, this);

                }

                break;
            case R.id.exo_next:
                // Wraps from the last item to index 0. Unlike prev, this always recreates the
                // player, so with a one-item list the same video restarts from 0.
                listIndex++;

                if(listIndex>=videoList.size())
                    listIndex=0;

                this.playerController.release();
                this.playerController = new FloatingVideoPlayer(surfaceView, videoList.get(listIndex).path, 0, this);

                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Records the press. A press from 50 px inside to 100 px outside the window's right
            // and bottom edges counts as a corner press: with x 100 and width 400, raw x from 450
            // to 600 qualifies, and y is checked the same way.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY() - statusBarHeight;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (event.getRawX() >= layoutParams.x + layoutParams.width - 50 && event.getRawX() <= layoutParams.x + layoutParams.width + 100 &&
                        event.getRawY() >= layoutParams.y + layoutParams.height - 50 && event.getRawY() <= layoutParams.y + layoutParams.height + 100)
                    resizing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!resizing && (Math.abs(event.getRawX() - downRawX) >= 5 //设置5的容差
                        || Math.abs(event.getRawY() - downRawY) >= 5)) {
                    // The status bar terms cancel, so y becomes rawY minus the press's y inside
                    // the view and the window follows the finger.
                    layoutParams.x = (int) (event.getRawX() - downX);
                    layoutParams.y = (int) (event.getRawY() - downY - statusBarHeight);
                    // Each axis is clamped so at most half the window leaves the screen. With
                    // width 720 on a 1080 px screen, x stays between -360 and 720, and the y limit
                    // at the bottom also subtracts the status bar height.
                    if (layoutParams.x <= -layoutParams.width / 2) layoutParams.x = -layoutParams.width / 2;
                    else {
                        if (layoutParams.x >= screenWidth - layoutParams.width / 2) layoutParams.x = screenWidth - layoutParams.width / 2;
                    }
                    if (layoutParams.y <= -layoutParams.height / 2) layoutParams.y = -layoutParams.height / 2;
                    else {
                        if (layoutParams.y >= screenHeight - layoutParams.height / 2 - statusBarHeight) layoutParams.y = screenHeight - layoutParams.height / 2 - statusBarHeight;
                    }
                }
                // Runs on every move, even under the 5 px threshold or while resizing. It requires
                // rootView to have been added to windowManager.
                windowManager.updateViewLayout(rootView, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                if (resizing) {
                    resizing = false;
                }
                break;
        }
        // Every event reaches the gesture detector. Returning false leaves the event to the view's
        // own handling.
        gestureDetector.onTouchEvent(event); //响应点击事件
        return false;
    }
    /**
     * Gesture callbacks. Double tap and single tap fall back to the default handling.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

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
            // Flings at or below 1500 px/s on both axes are ignored, and faster ones go to the
            // default handling.
            if (Math.abs(velocityX) <= 1500 && Math.abs(velocityY) <= 1500) {
                return false;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }


    @Override
    public void updatePlayButton() {
        playButton.setImageResource(playerController.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
