/*
 * Handles the confirm button of the rename dialog for the first video in the adapter's selection.
 * Input that differs from the current title and is not blank starts a rename. Input equal to the
 * title leaves edit mode instead.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import util.ViewIndexMapper;

/**
 * Validates a new name for the first selected video and starts a RenameFileTask.
 */
public class RenameClickListener implements View.OnClickListener {
	
	public final TextView nameInput;
	public final Dialog dialog;
	public final ActivityVideoList activity;

	public RenameClickListener(ActivityVideoList activity, TextView nameInput, Dialog dialog)  {

		this.activity = activity;
		this.nameInput = nameInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!this.nameInput.getText().toString().equals("")) {
			// Compared untrimmed, so "clip.mp4 " differs from the title "clip.mp4" and goes on to
			// the rename branch.
			if (!this.nameInput.getText().toString().equals(this.activity.adapter.selectedVideos.get(0).title)) {
				// Input of spaces only gets past the empty check but stops here with a toast, and
				// the dialog still closes below.
				if (this.nameInput.getText().toString().trim().length() > 0) {
					if (this.nameInput.getText().toString().trim().endsWith(".mp4")) {

						this.activity.new RenameFileTask(this.nameInput.getText().toString().trim()).execute(new Void[0]);
					} else {

						// For example, the input " holiday " becomes "holiday.mp4".
						this.activity.new RenameFileTask(this.nameInput.getText().toString().trim() + ".mp4").execute(new Void[0]);
					}
				} else {

					Toast.makeText(this.activity.getApplicationContext(), "Write valid album name", Toast.LENGTH_SHORT).show();
				}
			} else {
				// With the name unchanged nothing is renamed: the selection is cleared and the
				// toolbar returns to view mode 1.
				this.activity.adapter.clearSelection();
				ActivityVideoList.isEditMode = false;
				this.activity.viewMode = 1;
				this.activity.toolBarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(1));
				this.activity.bottomMenuLayout.setVisibility(View.GONE);
			}
			// Any non-empty input closes the dialog here; empty input keeps it open. The rename task
			// tells whether the name changed.
			this.dialog.dismiss();
			return;
		}
		Toast.makeText(this.activity.appContext, "Please Enter the name", Toast.LENGTH_SHORT).show();
	}
}
