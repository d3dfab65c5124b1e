/*
 * When run, seeks the manager's media player to the stored position in ms. This lets a seek be
 * posted to a handler and applied later.
 */
package player;

/**
 * Commits a seek chosen with the keys.
 */
public class ProgressUpdateTask implements Runnable {
    public PlayerManager manager;
    public int position;

    public ProgressUpdateTask(PlayerManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        manager.mediaPlayer.seekTo(position);
    }
}
