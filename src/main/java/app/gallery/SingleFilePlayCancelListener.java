/*
 * Closes the dialog on click, then resumes the player activity's playback with argument true if
 * that activity has a playback widget.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;

public class SingleFilePlayCancelListener implements View.OnClickListener {
    public final Activity_AllVideoPlay player;
    public final Dialog dialog;

    public SingleFilePlayCancelListener(Activity_AllVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The widget can be null, so this check lets the click just close the dialog when no
        // widget is present.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
