/*
 * Closes the dialog on click, then resumes ActivityVideoPlay's playback with argument true when a
 * playback widget exists.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoPlay;

public class VideoPlayCancelListener implements View.OnClickListener {
    public final ActivityVideoPlay player;
    public final Dialog dialog;

    public VideoPlayCancelListener(ActivityVideoPlay player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The widget can be null here, so this check lets the click just close the dialog.
        if (this.player.playerWidget != null) {
            this.player.playerWidget.resumePlayback(true);
        }
    }
}
