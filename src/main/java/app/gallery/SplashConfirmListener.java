/*
 * Sets the static Splash_Screen11.appOpenShown flag to true and closes the dialog when clicked.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;
import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;

public class SplashConfirmListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is accepted but not kept; only the dialog is needed.
     */
    public SplashConfirmListener(ActivityVideoList activity, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Splash_Screen11.appOpenShown = true;
        dialog.dismiss();
    }
}
