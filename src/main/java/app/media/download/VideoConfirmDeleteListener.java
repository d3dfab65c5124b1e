/*
 * Runs when the delete dialog's confirm button is tapped. The dialog is dismissed before anything
 * else, even if the delete then fails.
 */
package app.media.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.InterstitialAds;

import java.io.File;

/**
 * Deletes a file from the video grid, then reloads the grid.
 */
public class VideoConfirmDeleteListener implements View.OnClickListener {
    public final VideoFragment.VideoAdapter adapter;
    public final Dialog dialog;
    public final String path;

    public VideoConfirmDeleteListener(VideoFragment.VideoAdapter adapter, Dialog dialog, String path) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // File.delete returns false when the file can't be removed, for example when it is already
        // gone. In that case there is no toast and no reload.
        if (new File(path).delete()) {
            Toast.makeText(adapter.fragment.requireActivity(), "file delete sucessfully", Toast.LENGTH_SHORT).show();
            // A new task instance is made on adapter.fragment and handed the download video
            // folder.
            adapter.fragment.new LoadVideosTask(InterstitialAds.videoDir).execute("");
        }
    }
}
