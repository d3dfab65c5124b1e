package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.My_Download.My_DownloadActivity;

public class MyDownloadClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MyDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same order as the status handler: the downloads screen starts before
        // drawerLayout.closeDrawer runs with the start gravity.
        activity.startActivity(new Intent(activity, My_DownloadActivity.class));
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }

}
