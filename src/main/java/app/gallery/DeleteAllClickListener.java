package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

/**
 * Confirms deletion: closes the dialog, hides the bottom menu, then runs the activity's DeleteFilesTask
 * without arguments.
 */
public class DeleteAllClickListener implements View.OnClickListener {
	
	public final ActivityVideoList activity;
	public final Dialog dialog;

	public DeleteAllClickListener(ActivityVideoList activity, Dialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.activity.bottomMenuLayout.setVisibility(View.GONE);
		this.activity.new DeleteFilesTask().execute(new Integer[0]);
	}
}
