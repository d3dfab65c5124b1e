/*
 * Plays one video file onto a surface view and reports when playback ends. The constructor
 * prepares the player synchronously, starts it, seeks to the given offset and attaches it to the
 * holder. The holder callbacks reattach the display when the surface is created or changes, and
 * completion calls the listener's updatePlayButton. After release, mediaPlayer is null and this
 * object is no longer a holder callback.
 */
package app.floating;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.zenlavex.hdvideo.mediaplayer.wegets.ResizeSurfaceView1;

public class FloatingVideoPlayer implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    public ResizeSurfaceView1 surfaceView;
    public SurfaceHolder surfaceHolder;
    public PlaybackListener listener;
    public String videoPath;
    public FloatingVideoPlayer(ResizeSurfaceView1 surfaceView, String videoPath, int position, PlaybackListener listener) {
        this.listener = listener;
        this.videoPath = videoPath;
        this.surfaceView = surfaceView;
        surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering here lets surfaceCreated and surfaceChanged reattach the display once the
        // surface exists or is resized.
        surfaceHolder.addCallback(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        this.surfaceView.requestLayout();
        try {
            mediaPlayer.setDataSource(this.videoPath);
            // prepare blocks the calling thread until the source is ready; any exception from
            // setDataSource through setDisplay is only printed, so the object is still built, with
            // a player that may not be playing.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // position is in milliseconds, the unit MediaPlayer.seekTo takes.
            mediaPlayer.seekTo(position);
            mediaPlayer.setDisplay(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            this.surfaceHolder = surfaceHolder;
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.surfaceHolder = surfaceHolder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The listener is not null-checked here, so the constructor must be given a non-null one.
        listener.updatePlayButton();

    }
    public interface PlaybackListener {
        void updatePlayButton();
    }
    public boolean isPlaying() {
        // Must not be called after release, which sets mediaPlayer to null.
        return mediaPlayer.isPlaying();

    }
    public void release() {
        // Liberar el MediaPlayer
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // With the field null, a second release does nothing and the surface callbacks skip
            // setDisplay.
            mediaPlayer = null;
            surfaceHolder.removeCallback(this);
        }
    }

}
