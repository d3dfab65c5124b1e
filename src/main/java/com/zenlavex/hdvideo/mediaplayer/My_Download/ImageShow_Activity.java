/*
 * Reuses the parent viewer's setup, then hides the download button and shows a delete button.
 * Tapping delete builds a bottom dialog from dialog_delete_files. Its cancel row gets
 * DismissDialogListener and its delete row gets DeleteFileListener.
 */
package com.zenlavex.hdvideo.mediaplayer.My_Download;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavex.hdvideo.mediaplayer.R;

import app.media.download.DeleteFileListener;
import app.media.download.DismissDialogListener;

/**
 * The image viewer for downloaded images: the same pager, share and WhatsApp share, with delete
 * in place of download.
 */
public class ImageShow_Activity extends com.zenlavex.hdvideo.mediaplayer.activites.ImageShow_Activity {

    @Override
    public void onCreate(Bundle bundle) {
        // The parent runs first. downloadLayout and deleteLayout are read right after, so they
        // must already be set by then.
        super.onCreate(bundle);
        this.downloadLayout.setVisibility(View.GONE);
        this.deleteLayout.setVisibility(View.VISIBLE);
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, with its own pair of listeners.
                Dialog dialog = new Dialog(ImageShow_Activity.this, R.style.BottomDialogsApp);
                View dialogView = LayoutInflater.from(ImageShow_Activity.this).inflate(R.layout.dialog_delete_files, null);
                dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new DismissDialogListener(ImageShow_Activity.this, dialog));
                // The current page's file, read at click time.
                dialogView.findViewById(R.id.ll_delete).setOnClickListener(new DeleteFileListener(ImageShow_Activity.this, dialog, imageUrl));
                dialog.setContentView(dialogView);
                // With cancelable off, back presses and taps outside leave the dialog open.
                dialog.setCancelable(false);
                // The window is sized before show, so the sheet spans the full width and sits at
                // the bottom.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            }
        });
    }
}
