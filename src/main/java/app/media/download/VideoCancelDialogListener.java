package app.media.download;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the video delete dialog; only closes it, the file stays.
 */
public class VideoCancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoCancelDialogListener(VideoFragment.VideoAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
