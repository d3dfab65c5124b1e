package helpers;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DeleteConfirmClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // doInBackground casts its params to Integer[], so the array is passed as is.
        activity.new DeleteFilesTask().execute(new Integer[]{0});
    }
}
