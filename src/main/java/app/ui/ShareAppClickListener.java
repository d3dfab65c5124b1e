/*
 * Drawer item handler that closes the drawer and opens a share chooser with plain text promoting
 * the app. The app name is the subject, and a Play Store link is built from the running package
 * name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.R;

public class ShareAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // The raw action string is the ACTION_SEND constant. createChooser always asks the user,
        // even when a default app is set.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
        // The text is laid out as a fixed line, a blank line, the store link, then two trailing
        // newlines.
        intent.putExtra("android.intent.extra.TEXT", "Best app for Video Player" + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName() + "\n\n");
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }

}
