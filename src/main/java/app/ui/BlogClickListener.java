/*
 * Drawer menu click handler that closes the start drawer, then opens a fixed web address in
 * whatever app handles ACTION_VIEW for it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class BlogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BlogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // The http URI lets the system pick a browser, and startActivity throws if no installed
        // app can handle it.
        final Intent blogLauncher = new Intent(Intent.ACTION_VIEW);
        blogLauncher.setData(Uri.parse("http://studio-blog.example"));
        activity.startActivity(blogLauncher);
    }
}
