/*
 * Opens the system chooser to share a plain-text message with the app name as subject and the
 * store link built from the package name, then closes the dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class ShareAppListener implements View.OnClickListener {
    public final ActivityVideoList activity;
    public final Dialog dialog;

    public ShareAppListener(ActivityVideoList activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        // Any exception while building or starting the intent is swallowed, so the dialog is
        // dismissed in every case.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            // For package name "a.b", the text is the tagline, a blank line, the link ending in
            // "details?id=a.b", and two newlines.
            intent.putExtra("android.intent.extra.TEXT", "Best app for Video Player\n" + "\nhttps://play.google.com/store/apps/details?id=" + this.activity.getPackageName() + "\n" + "\n");
            this.activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception unused) {
        }

        this.dialog.dismiss();
    }

}
