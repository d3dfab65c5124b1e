/*
 * Copies the video at the clicked position into InterstitialAds.videoDir under its title, unless a
 * file of that name is already there. The copy goes through a pair of file channels. Afterwards a
 * media-scan broadcast is sent for the new file, and a toast reports the outcome by whether the
 * target exists. The chosen title and target are kept in the fragment's selectedName and savedFile
 * fields, which the rest of the click reads back.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ui.InterstitialAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    public final int position;
    public DownloadClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        VideoListFragment fragment = this.adapter.fragment;
        fragment.selectedName = fragment.videoList.get(this.position).title;
        this.adapter.fragment.savedFile = new File(InterstitialAds.videoDir, this.adapter.fragment.selectedName);
        // An existing file with the same title ends the click with a toast and is never
        // overwritten.
        if (this.adapter.fragment.savedFile.exists()) {
            Toast.makeText(this.adapter.fragment.getContext(), "Alarady Downloaded...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            File source = new File(this.adapter.fragment.videoList.get(this.position).path);
            File destination = this.adapter.fragment.savedFile;
            FileChannel sourceChannel = null;
            FileChannel destinationChannel =  null;
            // A missing source leaves both channels null, so nothing is written and the closing
            // toast reports failure.
            if (source.exists()) {
                sourceChannel = new FileInputStream(source).getChannel();
                destinationChannel = new FileOutputStream(destination).getChannel();
                if (!(destinationChannel == null || sourceChannel == null)) {
                    // The transfer starts at destination position 0 and asks for the whole source
                    // size in one call, e.g. all 10,000,000 bytes of a 10,000,000-byte video.
                    destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
                }
            }
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
            fragment.selectedName = fragment.videoList.get(this.position).title;
            File newFile = new File(InterstitialAds.videoDir, this.adapter.fragment.selectedName);
            // The scan broadcast is sent only for a file that exists after the copy.
            if (newFile.exists()) {
                this.adapter.fragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A copy cut short is removed, so its partial file is not taken later for a
            // download.
            this.adapter.fragment.savedFile.delete();
        }
        // Only a copy that made the file is told as done, not a missing source or an I/O error.
        Toast.makeText(this.adapter.fragment.getActivity(), this.adapter.fragment.savedFile.exists() ? "Download Succesfully" : "Download Failed", Toast.LENGTH_SHORT).show();
    }
}
