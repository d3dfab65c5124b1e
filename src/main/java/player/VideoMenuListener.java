package player;

/**
 * Receives the player menu's requests for the entry at the given list position.
 */
public interface VideoMenuListener {
    void showFileDetails(int position);

    void showDeleteDialog(int position);
}
