package player;

/**
 * Runs after a volume or up/down key is released: closes the volume dialog and hides the controls.
 */
public class HideControlsTask implements Runnable {
    public VideoPlayerView playerView;

    public HideControlsTask(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        if (playerView.volumeDialog != null) {
            playerView.volumeDialog.dismiss();
        }
        playerView.hideControlView();
    }
}
