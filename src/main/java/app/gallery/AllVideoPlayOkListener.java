/*
 * Handles the dialog's confirm button exactly as AllVideoPlayCancelListener handles cancel: it
 * dismisses the dialog, then resumes playback when a widget exists.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;

public class AllVideoPlayOkListener implements View.OnClickListener {
    public final Activity_AllVideoPlay player;
    public final Dialog dialog;

    public AllVideoPlayOkListener(Activity_AllVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The null check covers a player activity whose widget has not been set, so the click only
        // closes the dialog.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
