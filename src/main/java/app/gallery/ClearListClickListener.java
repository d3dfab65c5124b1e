package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

/**
 * Cancels the bulk action: closes the dialog, hides the bottom menu, clears the selection and
 * leaves edit mode.
 */
public class ClearListClickListener implements View.OnClickListener {

	public final ActivityVideoList activity;
	public final Dialog dialog;

	public ClearListClickListener(ActivityVideoList activity, Dialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.activity.bottomMenuLayout.setVisibility(View.GONE);
		this.activity.adapter.clearSelection();
		ActivityVideoList.isEditMode = false;
	}
}
