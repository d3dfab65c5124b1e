/*
 * Handles the dialog's confirm button exactly as VideoPlayCancelListener handles cancel: it
 * dismisses, then resumes playback when possible.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoPlay;

public class VideoPlayOkListener implements View.OnClickListener {
    public final ActivityVideoPlay player;
    public final Dialog dialog;

    public VideoPlayOkListener(ActivityVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The null check covers an activity whose widget is not set, leaving only the dismiss.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
