package helpers;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class FolderClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FolderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The folder list is this screen, so only the drawer closes.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
