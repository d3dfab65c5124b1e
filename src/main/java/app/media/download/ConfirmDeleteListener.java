/*
 * Click handler for the delete button of the image grid's confirm dialog: closes the dialog,
 * deletes the file at the stored path and, if that succeeds, shows a short message and reloads the
 * grid.
 */
package app.media.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.InterstitialAds;

import java.io.File;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String path;
    public final ImageFragment fragment;

    public ConfirmDeleteListener(ImageFragment fragment, Dialog dialog, String path) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // File.delete returns false on failure, so a failed delete leaves the grid as it was, with
        // no message.
        if (new File(path).delete()) {
            Toast.makeText(fragment.requireActivity(), "file delete sucessfully", Toast.LENGTH_SHORT).show();
            fragment.new LoadImagesTask(InterstitialAds.imageDir).execute("");
        }
    }
}
