/*
 * Drawer item handler that closes the drawer and opens this app's Play Store details page in
 * whatever app handles the link.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // The package name comes from the running app, so the link follows the installed id; for
        // example, package a.b gives a link ending in details?id=a.b.
        final String appPackageName = activity.getApplicationContext().getPackageName();
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
}
