/*
 * Click handler for a grid cell's delete button: opens a bottom-anchored confirm dialog whose
 * cancel row just closes it and whose delete row removes the file and reloads the grid.
 */
package app.media.download;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavex.hdvideo.mediaplayer.R;

import java.util.Objects;

public class ImageOptionsListener implements View.OnClickListener {
    public final int position;
    public final ImageFragment.ImageAdapter adapter;

    public ImageOptionsListener(ImageFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The path is looked up at click time from the fragment's current files, using the
        // position captured at bind.
        String path = adapter.fragment.files.get(position).path;
        Objects.requireNonNull(adapter.fragment);
        Dialog dialog = new Dialog(adapter.fragment.requireActivity(), R.style.BottomDialogsApp);
        View dialogView = LayoutInflater.from(adapter.fragment.requireActivity()).inflate(R.layout.dialog_delete_files, null);

        dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new CancelDialogListener(adapter.fragment, dialog));
        dialogView.findViewById(R.id.ll_delete).setOnClickListener(new ConfirmDeleteListener(adapter.fragment, dialog, path));

        dialog.setContentView(dialogView);
        // Not cancelable, so back presses and outside touches do nothing; only the two rows close
        // it.
        dialog.setCancelable(false);
        // Full width, height wrapping content, pinned to the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
