/*
 * Playback goes through the PlayerManager singleton. play sets state 1 and asks the manager to
 * prepare, and the manager calls back onPrepared, which starts the player and moves to state 2.
 * setState keeps the 300 ms progress loop running in state 2 only. Clicks toggle pause and resume,
 * show or hide the controls, and open a Details/Delete menu that the VideoMenuListener answers.
 * The surface holder is handed to the manager when it is created and taken back when destroyed, so
 * a video prepared later still finds it. setActivity and setMenuListener must be called before the
 * back, floating or menu actions are used.
 */
package player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlavex.hdvideo.mediaplayer.R;

import java.util.Timer;
import java.util.TimerTask;

import preferences.AppPreferences;
import utils.UiUtils;

/**
 * Full screen player view: the surface, the controls and their hide timer, the seek and volume
 * dialogs and the menu. States: 0 normal, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error.
 */
public class VideoPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback {
    /**
     * Static, so all player views share one timer. A new Timer is made for each schedule, because
     * a cancelled java.util.Timer cannot accept new tasks.
     */
    public static Timer dismissControlViewTimer;
    public DismissControlViewTask dismissControlViewTask;
    /**
     * One of the state codes listed above, written only by setState.
     */
    public int currentState;
    /**
     * The last position in ms read by progressTask.
     */
    public int currentPosition;
    /**
     * The list position of the video on screen; it is sent to the menu listener and saved for the
     * floating window.
     */
    public int currentIndex;
    public int seekStartPosition;
    /**
     * The target of the last seek dialog in ms, stored by showProgressDialog.
     */
    public int seekTimePosition;
    public int screenWidth;
    public AudioManager audioManager;
    public Activity activity;
    public VideoMenuListener menuListener;
    public View controlsView;
    public ImageView startButton;
    public TextView titleView;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar progressSeekBar;
    public ProgressBar bottomProgressBar;
    public Dialog progressDialog;
    public Dialog volumeDialog;

    // Moves the seek bar, the bottom bar and the time texts with the playback.
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            currentPosition = getCurrentPositionWhenPlaying();
            int duration = getDuration();
            // A percent of the duration, with a zero duration treated as 1 to avoid dividing by
            // zero. For example, 30000 of 120000 ms gives 25.
            int progress = currentPosition * 100 / (duration == 0 ? 1 : duration);
            progressSeekBar.setProgress(progress);
            bottomProgressBar.setProgress(progress);
            currentTimeView.setText(UiUtils.formatTime(currentPosition));
            totalTimeView.setText(UiUtils.formatTime(duration));
            // Reschedules itself every 300 ms until cancelProgressTimer removes it.
            postDelayed(this, 300);
        }
    };

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.video_player_widget, this);
        // Opaque black behind the video surface.
        setBackgroundColor(0xFF000000);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        controlsView = findViewById(R.id.controls);
        startButton = findViewById(R.id.start);
        titleView = findViewById(R.id.title);
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        progressSeekBar = findViewById(R.id.progress);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        // One listener serves all of these views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.surface, R.id.start, R.id.back, R.id.menu, R.id.floating, R.id.prev, R.id.next}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Needs no view: it releases the shared manager, which sets the last listening view to state 0
     * and resets the player.
     */
    public static void backPress() {
        PlayerManager.getInstance().release();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMenuListener(VideoMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * The controls stay shown while the video prepares; onPrepared later starts the timer that
     * hides them.
     */
    public void play(String path, String title) {
        titleView.setText(title);
        setState(1);
        showControlView();
        // Makes this view the manager's listener, replacing any earlier one.
        PlayerManager.getInstance().prepare(path, this);
    }

    /**
     * Called by PlayerManager once prepareAsync has finished.
     */
    public void onPrepared() {
        PlayerManager.getInstance().mediaPlayer.start();
        setState(2);
        startDismissControlViewTimer();
    }

    public void setState(int state) {
        // 13 is a video restored from the floating window, which plays on.
        currentState = state == 13 ? 2 : state;
        // The pause icon shows while playing and the play icon in every other state, including 1
        // (preparing) and 7 (error).
        startButton.setImageResource(currentState == 2 ? R.drawable.ic_pause : R.drawable.ic_play);
        // Only state 2 keeps the progress loop running, so a paused or finished video keeps
        // showing its last position.
        if (currentState == 2) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
    }

    public void pausePlayback() {
        if (currentState == 2) {
            PlayerManager.getInstance().mediaPlayer.pause();
            setState(5);
        }
    }

    public void resumePlayback(boolean hideControls) {
        // States 0, 1 and 7 are ignored, so the button does nothing while preparing or after an
        // error. In state 6, start plays the video again from its beginning.
        if (currentState == 5 || currentState == 6) {
            PlayerManager.getInstance().mediaPlayer.start();
            setState(2);
            // With false, no hide timer starts and the controls stay up until the surface is
            // tapped.
            if (hideControls) {
                startDismissControlViewTimer();
            }
        }
    }

    /**
     * The player is prepared only in these states, so position and duration are read from it only
     * then and are 0 otherwise.
     */
    public boolean isPrepared() {
        return currentState == 2 || currentState == 5 || currentState == 6;
    }

    public int getCurrentPositionWhenPlaying() {
        return isPrepared() ? PlayerManager.getInstance().mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? PlayerManager.getInstance().mediaPlayer.getDuration() : 0;
    }

    public void startProgressTimer() {
        // Removing first leaves a single pending copy, so repeated calls never run two loops at
        // once.
        removeCallbacks(progressTask);
        postDelayed(progressTask, 300);
    }

    public void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    /**
     * The thin bottom bar is shown exactly when the full controls are hidden.
     */
    public void showControlView() {
        controlsView.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
    }

    public void hideControlView() {
        controlsView.setVisibility(GONE);
        bottomProgressBar.setVisibility(VISIBLE);
    }

    public void startDismissControlViewTimer() {
        // Any pending hide is dropped first, so the 2500 ms count restarts from this call.
        cancelDismissControlViewTimer();
        dismissControlViewTimer = new Timer();
        // The task runs on the Timer's own thread, so it posts back to the view before touching
        // it.
        dismissControlViewTask = new DismissControlViewTask();
        dismissControlViewTimer.schedule(dismissControlViewTask, 2500);
    }

    public void cancelDismissControlViewTimer() {
        if (dismissControlViewTimer != null) {
            dismissControlViewTimer.cancel();
        }
        if (dismissControlViewTask != null) {
            dismissControlViewTask.cancel();
        }
    }

    /**
     * Each call makes a new untitled dialog from the shared info layout. The volume and seek
     * dialogs each build one on first use and then reuse it.
     */
    public Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_player_info);
        return dialog;
    }

    /**
     * The dialog is built and labelled once; each later call only moves its bar to volumePercent.
     */
    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (volumeDialog == null) {
            volumeDialog = createDialog();
            ((TextView) volumeDialog.findViewById(R.id.dialog_text)).setText("Volume");
        }
        ((ProgressBar) volumeDialog.findViewById(R.id.dialog_progress)).setProgress(volumePercent);
        volumeDialog.show();
    }

    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (progressDialog == null) {
            progressDialog = createDialog();
        }
        this.seekTimePosition = seekTimePosition;
        // A percent of the total; for example, 45000 of 90000 ms gives 50. The main seek bar moves
        // together with the dialog.
        int progress = seekTimePosition * 100 / (totalTimeDuration == 0 ? 1 : totalTimeDuration);
        progressSeekBar.setProgress(progress);
        ((TextView) progressDialog.findViewById(R.id.dialog_text)).setText((deltaX > 0 ? ">> " : "<< ") + seekTime + " / " + totalTime);
        ((ProgressBar) progressDialog.findViewById(R.id.dialog_progress)).setProgress(progress);
        progressDialog.show();
    }

    /**
     * Saves the list, index and position for the floating window, starts its service and leaves
     * the player. Without the overlay permission it opens the setting instead.
     */
    public void startFloating(String songList, Class<?> service) {
        // Below API 23 there is no runtime overlay check, so only newer devices can be sent to the
        // setting here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        // This must come before release. release puts this view in state 0, after which
        // getCurrentPositionWhenPlaying would return 0.
        AppPreferences.getInstance(activity).prefs.edit().putString("songList", songList)
                .putInt("listIndex", currentIndex).putInt("current_position", getCurrentPositionWhenPlaying()).apply();
        PlayerManager.getInstance().release();
        activity.startService(new Intent(activity, service));
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Pauses when playing. Otherwise it tries to resume and hides the controls after 2500 ms.
        if (id == R.id.start) {
            if (currentState == 2) {
                pausePlayback();
            } else {
                resumePlayback(true);
            }
        } else if (id == R.id.back) {
            // Uses the activity passed to setActivity, which is null until that call.
            activity.onBackPressed();
        } else if (id == R.id.surface) {
            // Tapping the picture flips the controls; showing them also starts the hide countdown.
            if (controlsView.getVisibility() == VISIBLE) {
                hideControlView();
            } else {
                showControlView();
                startDismissControlViewTimer();
            }
        } else if (id == R.id.menu) {
            // Item ids 1 and 2 choose the callback, and any item other than 1 is treated as
            // Delete.
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.getMenu().add(0, 1, 0, "Details");
            menu.getMenu().add(0, 2, 0, "Delete");
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == 1) {
                        menuListener.showFileDetails(currentIndex);
                    } else {
                        menuListener.showDeleteDialog(currentIndex);
                    }
                    return true;
                }
            });
            menu.show();
        }
    }

    /**
     * The seek is applied only when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so that it does not pull the thumb back during the drag.
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is a percent, so 40 on a 200000 ms video seeks to 80000 ms; the loop then
        // restarts.
        PlayerManager.getInstance().mediaPlayer.seekTo(seekBar.getProgress() * getDuration() / 100);
        startProgressTimer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept in the manager so that prepare can attach it to later videos as well.
        PlayerManager.getInstance().surfaceHolder = holder;
        PlayerManager.getInstance().mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the player stops drawing to a surface that is gone and prepare does not reuse
        // it.
        PlayerManager.getInstance().surfaceHolder = null;
        PlayerManager.getInstance().mediaPlayer.setDisplay(null);
    }

    /**
     * Hides the controls while the video plays.
     */
    public class DismissControlViewTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread, so the controls stay up if the video was paused or
                    // ended before the timer fired.
                    if (currentState == 2) {
                        hideControlView();
                    }
                }
            });
        }
    }
}
