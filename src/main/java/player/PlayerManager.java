/*
 * A lazily created singleton wraps one MediaPlayer and registers itself as its prepared,
 * completion and error listener. It forwards these events to whichever VideoPlayerView last called
 * prepare: an onPrepared call, state 6 for completion, or state 7 for an error. The surface holder
 * set by the view is attached again whenever a new video is prepared. release sets the last view
 * to state 0, drops it as listener and resets the player.
 */
package player;

import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Owns the one media player of the full screen player and reports its events to the view that
 * started the current video.
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static PlayerManager instance;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Handler mediaHandler = new Handler(Looper.getMainLooper());
    public VideoPlayerView listener;
    // The player view's surface while it exists.
    public SurfaceHolder surfaceHolder;
    public Point videoSize;

    public PlayerManager() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * The reset must come first, because setDataSource is accepted only on an idle player.
     * prepareAsync returns at once, and onPrepared later starts playback through the view.
     */
    public void prepare(String path, VideoPlayerView view) {
        listener = view;
        // Cleared so that a video without size metadata does not show the previous video's size.
        videoSize = null;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            // The video's width and height, kept for the details dialog.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null) {
                videoSize = new Point(Integer.parseInt(width), Integer.parseInt(height));
            }
            retriever.release();
        } catch (Exception e) {
            // Any failure here, whether from the data source or the size lookup, puts the
            // requesting view into error state 7.
            view.setState(7);
        }
    }

    public void release() {
        if (listener != null) {
            // The outgoing view is set back to normal state 0 before the player is reset.
            listener.setState(0);
        }
        listener = null;
        mediaPlayer.reset();
    }

    public Point getVideoSize() {
        return videoSize;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.setState(6);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.setState(7);
        }
        return true;
    }
}
