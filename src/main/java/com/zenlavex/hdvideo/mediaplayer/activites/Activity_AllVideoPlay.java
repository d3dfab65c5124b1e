/*
 * Plays either a single file given by path or an entry of the shared list in
 * InterstitialAds.videos inside an MxVideoPlayerWidget_allVideo, with hardware-key handling for
 * volume, seeking and control visibility. onCreate picks the mode from the filepath extra, builds
 * the list and sets singleFileMode. It then calls setupPlayer, which needs videoList and
 * currentIndex already in place. singleFileMode decides which list the file-details and delete
 * dialogs read, which OK and cancel listeners they attach, and whether back opens MainActivity.
 * onKeyDown previews seeks and onKeyUp commits them, sharing state through the widget's
 * seekStartPosition and seekTimePosition.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.customview.FontText;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.MxVideoPlayerWidget_allVideo;

import app.gallery.AllVideoPlayOkListener;
import app.gallery.AllVideoPlayCancelListener;
import app.gallery.SingleFilePlayOkListener;
import app.gallery.SingleFilePlayCancelListener;

import app.ui.InterstitialAds;
import app.ui.VideoItem;

import base.BaseActivity;

import player.HideControlsTask;
import player.PlayerManager;
import player.ProgressUpdateTask;
import player.VideoMenuListener;

import utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class Activity_AllVideoPlay extends BaseActivity implements VideoMenuListener {
    /**
     * In single-file mode this is the same list object as singleFileList; otherwise it is a
     * reference to the static InterstitialAds.videos list, not a copy.
     */
    public List<VideoItem> videoList;
    /**
     * Defaults to 0 and stays 0 in single-file mode, which fits the one-entry list.
     */
    public int currentIndex;
    public boolean fromWindow = false;
    public MxVideoPlayerWidget_allVideo playerWidget;
    /**
     * Holds the one entry built from the filepath extra; it stays null when the activity plays
     * from the shared list.
     */
    public List<VideoItem> singleFileList;
    /**
     * Value of the filepath extra; a non-null value selects single-file mode.
     */
    public String filePath;
    public Context context;
    /**
     * Set by onCreate for this player alone, so a player opened over another leaves its mode as
     * it was.
     */
    public boolean singleFileMode; // Flag to indicate single file mode

    /**
     * Must run after setContentView and after videoList and currentIndex are set, since it indexes
     * the list at once; a null list or an out-of-range index throws here.
     */
    public void setupPlayer() {
        context = this;
        playerWidget = findViewById(R.id.mpw_video_player);
        playerWidget.setUp(videoList.get(currentIndex).path, 2, videoList.get(currentIndex));
        playerWidget.setMenuListener(this);

        // fromWindow stays false in single-file mode, because onCreate reads that extra only in
        // the list branch.
        if (fromWindow) {
            // Saved position from the floating window, or 0 when the extra is absent.
            int startPosition = getIntent().getIntExtra("cPostion", 0);
            // Seek to the position passed in the intent once the player is ready
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int total = playerWidget.getDuration();
                    playerWidget.setState(13);
                    PlayerManager.getInstance().mediaPlayer.seekTo(startPosition);
                    int duration = playerWidget.getDuration();
                    int currentPositionWhenPlaying = playerWidget.currentPosition;
                    // A zero duration becomes 1 to keep the division defined; for example a
                    // currentPosition of 45000 on a 180000 duration gives 25.
                    if (duration == 0) {
                        duration = 1;
                    }
                    int percent = currentPositionWhenPlaying * 100 / duration;
                    playerWidget.bottomProgressBar.setProgress(percent);
                }
            }, 1000);
        }
        // The widget keeps its own references to the list and index alongside the item given to
        // setUp.
        playerWidget.videoList = videoList;
        playerWidget.currentIndex = currentIndex;
        playerWidget.setActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Random rand = new Random();

        setContentView(R.layout.activity_allvideo_play);
        {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            for (int i = 2; i < 5; ++i) {
                String frame = trace[i].toString();
            }
        }
        Random random = new Random();
        // screenTypeA must parse to a positive integer, otherwise parseInt or nextInt throws. The
        // interstitial shows with chance 1/odds.
        int odds = Integer.parseInt(InterstitialAds.screenTypeA);
        int draw = random.nextInt(odds);
        if (draw == 0) {
            InterstitialAds.showInterstitial(Activity_AllVideoPlay.this, "AllVideoPlay");
        }

        // This empty list is replaced in both branches below.
        videoList = new ArrayList<>();
        int classkey = getIntent().getIntExtra("classkey", 0);
        filePath = getIntent().getStringExtra("filepath");


        // A filepath extra takes precedence: pos, fromWindow and VideoList are then not read.
        if (filePath != null) {
            singleFileList = new ArrayList<>();
            // The entry carries only the path and the file name as title; album and thumbnail are
            // set to the string "0" and no size is set.
            VideoItem videoItem = new VideoItem();
            singleFileMode = true;
            videoItem.path = filePath;
            videoItem.title = new File(filePath).getName();
            videoItem.album = "0";
            videoItem.thumbnail = "0";
            singleFileList.add(videoItem);
            videoList = singleFileList;
        } else {
            singleFileMode = false;
            // pos indexes the shared list and defaults to 0.
            currentIndex = getIntent().getIntExtra("pos", 0);
            fromWindow = getIntent().getBooleanExtra("fromWindow", false);
            // The floating window sends back the list it played.
            if (fromWindow) {
                InterstitialAds.videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra("VideoList");
            }
            // Without fromWindow the player uses whatever InterstitialAds.videos holds at this
            // point; if that is null or shorter than pos, setupPlayer throws.
            videoList = InterstitialAds.videos;
        }

        // Called only once the list, index and mode are settled.
        setupPlayer();

        Myappclass.analytics.logEvent("oncreate_All_video_play_act", Myappclass.analyticsParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves, volume up and D-pad up raise the volume, volume down and D-pad down lower
        // it, and D-pad left and right seek. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UiUtils.findActivity(playerWidget.getContext()).onBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Each press moves the volume two steps, and the dialog shows current*100/max, so 10
            // of 15 gives 66.
            int current = playerWidget.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = playerWidget.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            current += 2;
            playerWidget.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
            int progress = current * 100 / max;
            playerWidget.showVolumeDialog(2.0F, progress);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            int current = playerWidget.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = playerWidget.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            current -= 2;
            playerWidget.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
            int progress = current * 100 / max;
            playerWidget.showVolumeDialog(2.0F, progress);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            playerWidget.cancelProgressTimer();
            // Zero means no key seek is under way, so the start position is read only on the first
            // press of a hold; key-up resets it to 0.
            if (playerWidget.seekStartPosition == 0) {
                playerWidget.seekStartPosition = playerWidget.getCurrentPositionWhenPlaying();
            }

            // The repeat count is 0 on the first press and rises while the key is held; 0 becomes
            // 1 so that press still moves.
            int repeatcount = event.getRepeatCount();
            if (repeatcount <= 0) {
                repeatcount = 1;
            }

            int duration = playerWidget.getDuration();
            // Integer step duration / screenWidth * 15 per repeat: 900000 on a 1440-wide screen
            // gives 625 * 15 = 9375, so repeat 2 targets 18750 back from the start.
            int position = playerWidget.seekStartPosition - duration / playerWidget.screenWidth * (repeatcount * 15);
            // Clamped at 0; this only updates the dialog, and the seek happens on key-up.
            if (position < 0) {
                position = 0;
            }
            playerWidget.showProgressDialog(-15.0F, UiUtils.formatTime(position), position, UiUtils.formatTime(duration), duration);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            playerWidget.cancelProgressTimer();
            if (playerWidget.seekStartPosition == 0) {
                playerWidget.seekStartPosition = playerWidget.getCurrentPositionWhenPlaying();
            }

            int repeatcount = event.getRepeatCount();
            if (repeatcount <= 0) {
                repeatcount = 1;
            }

            int duration = playerWidget.getDuration();
            // The same step added forward, 9375 on the first press in the case above.
            int position = duration / playerWidget.screenWidth * (repeatcount * 15) + playerWidget.seekStartPosition;
            // Clamped so the previewed target never passes the duration.
            if (position > duration) {
                position = duration;
            }
            playerWidget.showProgressDialog(15.0F, UiUtils.formatTime(position), position, UiUtils.formatTime(duration), duration);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Always returns false so key-up events still reach default handling. ENTER clicks the
        // start button.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Releasing left or right restarts the progress timer and posts a
                        // ProgressUpdateTask for seekTimePosition to the player manager's handler,
                        // syncing the bottom bar with the seek bar.
                        playerWidget.startProgressTimer();
                        PlayerManager manager = PlayerManager.getInstance();
                        int seekPosition = playerWidget.seekTimePosition;
                        manager.mediaHandler.post(new ProgressUpdateTask(manager, seekPosition));
                        playerWidget.bottomProgressBar.setProgress(playerWidget.progressSeekBar.getProgress());
                        // Reset so the next hold starts from the position current at that time.
                        playerWidget.seekStartPosition = 0;
                        Dialog dialog = playerWidget.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Up and down keys hide the controls 2000 ms later.
                        new Handler().postDelayed(new HideControlsTask(playerWidget), 2000);
                        break;
                    default:
                        // Other keys reveal the controls and restart their dismissal: after
                        // cancelDismissControlViewTimer, the static timer field gets a new Timer
                        // that runs a fresh DismissControlViewTask after 2500 ms.
                        playerWidget.cancelDismissControlViewTimer();
                        playerWidget.showControlView();
                        MxVideoPlayerWidget_allVideo.dismissControlViewTimer = new Timer();
                        playerWidget.dismissControlViewTask = playerWidget.new DismissControlViewTask();
                        MxVideoPlayerWidget_allVideo.dismissControlViewTimer.schedule(playerWidget.dismissControlViewTask, 2500L);
                }
            } else {
                playerWidget.startButton.performClick();
            }
        } else {
            // Volume key releases also hide the controls after 2000 ms.
            new Handler().postDelayed(new HideControlsTask(playerWidget), 2000);
        }
        return false;
    }

    @Override
    public void showFileDetails(int selectedItemPosition) {

        // Each branch pauses playback and reads the entry from the list that fits the mode; in
        // single-file mode that is singleFileList, where only index 0 exists.
        if (singleFileMode) {
            if (playerWidget!=null)
                playerWidget.pausePlayback();

            // A missing file gives lastModified 0, which is shown as the epoch date.
            Date date = new Date(new File(singleFileList.get(selectedItemPosition).path).lastModified());
            String dateText = DateFormat.format("MMM dd,yyyy", date).toString();
            Dialog mBottomSheetDialog = new Dialog(context, R.style.BottomDialogsApp);

            View view = LayoutInflater.from(context).inflate(R.layout.fragment_file_details, null);

            FontText tvResolution = view.findViewById(R.id.tv_resolution);
            FontText tvLastdate = view.findViewById(R.id.tv_lastdate);
            FontText tvPath = view.findViewById(R.id.tv_path);
            LinearLayout sizeRow = view.findViewById(R.id.size);

            // The size row is hidden in single-file mode, because onCreate sets no size on the
            // entry it builds.
            sizeRow.setVisibility(View.GONE);
            // Resolution comes from the player manager's current video and is left unset when it
            // reports null.
            Point point = PlayerManager.getInstance().getVideoSize();

            ((FontText) view.findViewById(R.id.tv_name))
                    .setText("" + singleFileList.get(selectedItemPosition).title);

            ((FontText) view.findViewById(R.id.tv_size))
                    .setText("" + singleFileList.get(selectedItemPosition).thumbnail);

            if (point != null)
                tvResolution.setText("" + point.x + "x" + point.y);

            tvLastdate.setText("" + dateText);
            tvPath.setText("" + singleFileList.get(selectedItemPosition).path);

            // Single-file mode attaches its own OK and cancel listener classes, each given the
            // dialog so it can close it.
            view.findViewById(R.id.tv_ok).setOnClickListener(new SingleFilePlayOkListener(this, mBottomSheetDialog));
            view.findViewById(R.id.ll_cancel).setOnClickListener(new SingleFilePlayCancelListener(this, mBottomSheetDialog));
            mBottomSheetDialog.setContentView(view);

            // Not cancelable, so only those listeners can close it.
            mBottomSheetDialog.setCancelable(false);

            // Full width with content height, anchored to the bottom of the screen.
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

            mBottomSheetDialog.show();
        } else {
            if (playerWidget!=null)
                playerWidget.pausePlayback();

            Date date = new Date(new File(videoList.get(selectedItemPosition).path).lastModified());
            String dateText = DateFormat.format("MMM dd,yyyy", date).toString();
            Dialog mBottomSheetDialog = new Dialog(context, R.style.BottomDialogsApp);

            View view = LayoutInflater.from(context).inflate(R.layout.fragment_file_details, null);

            FontText tvResolution = view.findViewById(R.id.tv_resolution);
            FontText tvLastdate = view.findViewById(R.id.tv_lastdate);
            FontText tvPath = view.findViewById(R.id.tv_path);

            // The list branch reads the same player-manager size, independent of which entry was
            // selected.
            Point point = PlayerManager.getInstance().getVideoSize();

            ((FontText) view.findViewById(R.id.tv_name))
                    .setText("" + videoList.get(selectedItemPosition).title);

            ((FontText) view.findViewById(R.id.tv_size))
                    .setText("" + videoList.get(selectedItemPosition).thumbnail);

            if (point != null)
                tvResolution.setText("" + point.x + "x" + point.y);

            tvLastdate.setText("" + dateText);
            tvPath.setText("" + videoList.get(selectedItemPosition).path);

            // List mode attaches the AllVideoPlay listener classes instead.
            view.findViewById(R.id.tv_ok).setOnClickListener(new AllVideoPlayOkListener(this, mBottomSheetDialog));
            view.findViewById(R.id.ll_cancel).setOnClickListener(new AllVideoPlayCancelListener(this, mBottomSheetDialog));
            mBottomSheetDialog.setContentView(view);

            mBottomSheetDialog.setCancelable(false);

            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

            mBottomSheetDialog.show();

        }

    }

    @Override
    public void showDeleteDialog(int selectedItemPosition) {
        // Playback stays paused while the dialog is open.
        if (playerWidget!=null)
            playerWidget.pausePlayback();
        Dialog mBottomSheetDialog = new Dialog(context, R.style.BottomDialogsApp);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_files, null);
        // Cancel closes the dialog and resumes playback.
        view.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                if (playerWidget!=null)
                    playerWidget.resumePlayback(true);
            }
        });

        view.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

                // The path comes from singleFileList or videoList according to this player's mode
                // flag. deleteVideoFile reports a delete it made and finishes the activity in
                // either case.
                if (singleFileMode) {
                    deleteVideoFile(singleFileList.get(selectedItemPosition).path);
                } else {
                    deleteVideoFile(videoList.get(selectedItemPosition).path);
                }
            }
        });
        mBottomSheetDialog.setContentView(view);

        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the widget reports state 2.
        if (playerWidget.currentState == 2) {
            playerWidget.pausePlayback();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // In single-file mode MainActivity is started before this activity finishes, so back lands
        // on MainActivity.
        if (singleFileMode) {
            startActivity(new Intent(Activity_AllVideoPlay.this, MainActivity.class));
        }
        // finish runs before super.onBackPressed, and the activity ends either way.
        finish();
        super.onBackPressed();
    }

    /**
     * Looks up the MediaStore _ID whose DATA column equals filePath and deletes that row through
     * its content URI.
     */
    public void deleteVideoFile(String filePath) {
        String[] mediaStoreColumns = new String[]{MediaStore.Video.Media._ID};
        Uri mediaStoreUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(mediaStoreUri, mediaStoreColumns, MediaStore.Video.Media.DATA + " = ?", new String[]{filePath}, null);
        // A null cursor or no match deletes nothing and shows no toast; RESULT_OK and finish
        // follow regardless, so the result alone does not tell the caller whether a row was
        // removed.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                Uri idUri = ContentUris.withAppendedId(mediaStoreUri, id);
                contentResolver.delete(idUri, null, null);
                Toast.makeText(this, "Video Delete Sucessfully", Toast.LENGTH_SHORT).show();
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        setResult(RESULT_OK);
        finish();
    }
}
