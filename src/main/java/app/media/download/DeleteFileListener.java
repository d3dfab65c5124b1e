/*
 * Click handler for the delete button of a dialog in ImageShow_Activity: closes the dialog,
 * deletes the file at the stored path and, if that succeeds, finishes the activity and shows a
 * short message.
 */
package app.media.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlavex.hdvideo.mediaplayer.My_Download.ImageShow_Activity;

import java.io.File;

public class DeleteFileListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String path;
    public final ImageShow_Activity activity;

    public DeleteFileListener(ImageShow_Activity activity, Dialog dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A failed delete leaves the activity open with no message.
        if (new File(path).delete()) {
            activity.finish();
            Toast.makeText(activity, "file delete sucessfully", Toast.LENGTH_SHORT).show();
        }
    }
}
