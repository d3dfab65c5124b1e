/*
 * Toggles select-all for the folder list on the main screen, driven by the activity's allSelected
 * flag. The first press fills the adapter's selection with every shown folder and tells the
 * selection listener the count. The next press swaps the icon back and clears the selection
 * through clearSelection.
 */
package app.ui;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class SelectAllClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.allSelected) {
            activity.selectAllIcon.setImageResource(R.drawable.ic_select);
            // Throws NullPointerException when folderAdapter is null, rather than selecting
            // nothing.
            Objects.requireNonNull(activity.folderAdapter);
            // Select every folder and report the new count.
            activity.folderAdapter.selectedFolders = new ArrayList<>();
            // Copies the getItemCount() entries of folders, the list as shown.
            for (int i = 0; i < activity.folderAdapter.getItemCount(); i++) {
                activity.folderAdapter.selectedFolders.add(activity.folderAdapter.folders.get(i));
            }
            // Redraws every row so each one reflects the new selection.
            activity.folderAdapter.notifyDataSetChanged();
            // The listener is optional; when set, it receives the number of shown folders, for
            // example 5 when five folders are listed.
            if (activity.folderAdapter.listener != null) {
                activity.folderAdapter.listener.onSelectionChanged(activity.folderAdapter.selectedFolders.size());
            }
            activity.allSelected = true;
        } else {
            activity.selectAllIcon.setImageResource(R.drawable.ic_unselect);
            activity.allSelected = false;
            activity.folderAdapter.clearSelection();
        }
    }
}
