/*
 * Closes a dialog and ends selection on the video list by clearing the adapter's selection, hiding
 * the bottom menu and resetting the static edit-mode flag.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class CancelSelectionListener implements View.OnClickListener {
    public final ActivityVideoList activity;
    public final Dialog dialog;

    public CancelSelectionListener(ActivityVideoList activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.adapter.clearSelection();
        this.activity.bottomMenuLayout.setVisibility(View.GONE);
        // With the flag false, the next click on BackPressListener finishes the activity instead
        // of clearing a selection again.
        ActivityVideoList.isEditMode = false;
    }
}
