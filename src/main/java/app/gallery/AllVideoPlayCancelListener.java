/*
 * Closes the dialog on click, then resumes the player activity's playback with argument true if
 * that activity has a playback widget.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;

public class AllVideoPlayCancelListener implements View.OnClickListener {
    public final Activity_AllVideoPlay player;
    public final Dialog dialog;

    public AllVideoPlayCancelListener(Activity_AllVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The widget can be null here, so this check keeps the click from dereferencing a missing
        // widget.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
