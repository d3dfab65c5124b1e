/*
 * Click handler that closes the given dialog and does nothing else, leaving files and the activity
 * untouched.
 */
package app.media.download;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.My_Download.ImageShow_Activity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(ImageShow_Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
