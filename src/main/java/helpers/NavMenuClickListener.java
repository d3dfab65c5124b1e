/*
 * A click opens the activity's navigation drawer from its start edge. GravityCompat.START is the
 * left edge in left-to-right layouts and the right edge in right-to-left ones.
 */
package helpers;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class NavMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NavMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
