/*
 * Handles the dialog's confirm button exactly as SingleFilePlayCancelListener handles cancel: it
 * dismisses, then resumes playback with true.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;

public class SingleFilePlayOkListener implements View.OnClickListener {
    public final Activity_AllVideoPlay player;
    public final Dialog dialog;

    public SingleFilePlayOkListener(Activity_AllVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The null check covers an activity whose widget is not set, so the click then only closes
        // the dialog.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
