/*
 * A click only dismisses the dialog passed to the constructor. No other work is done, so the
 * dialog simply closes.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class DeleteCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
