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

/**
 * Copies a status file into InterstitialAds.imageDir under the same name, then asks the media
 * scanner to index it.
 */
public class CopyImageFileListener implements View.OnClickListener {
    public final StatusImagesFragment.ImageAdapter adapter;
    public final int position;

    public CopyImageFileListener(StatusImagesFragment.ImageAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        this.adapter.fragment.selectedName = this.adapter.fragment.mediaItems.get(position).title;
        this.adapter.fragment.savedFile = new File(InterstitialAds.imageDir, this.adapter.fragment.selectedName);
        // A file with that name already in the target folder counts as downloaded, and nothing is
        // overwritten.
        if (this.adapter.fragment.savedFile.exists()) {
            Toast.makeText(adapter.fragment.getContext() , "Alarady Downloaded...", Toast.LENGTH_SHORT).show();
        } else {
            try {
                File source = new File(this.adapter.fragment.mediaItems.get(this.position).path);
                File destination = this.adapter.fragment.savedFile;
                // Channels are opened only when the source file exists.
                if (source.exists()) {
                    FileChannel sourceChannel = new FileInputStream(source).getChannel();
                    FileChannel destinationChannel = new FileOutputStream(destination).getChannel();
                    if (destinationChannel != null && sourceChannel != null) {
                        // Copies up to sourceChannel.size() bytes, writing from position 0 of the
                        // destination.
                        destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
                    }
                    if (sourceChannel != null) {
                        sourceChannel.close();
                    }
                    if (destinationChannel != null) {
                        destinationChannel.close();
                    }
                }
                // This is the same path as savedFile. The broadcast is sent only when the copy
                // produced the file, so the gallery picks it up.
                File newFile = new File(InterstitialAds.imageDir, this.adapter.fragment.mediaItems.get(this.position).title);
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
}
