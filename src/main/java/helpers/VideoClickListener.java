/*
 * A click starts All_Video_Activity over the main activity and then closes the main activity's
 * start-edge navigation drawer. Because of that, the drawer is already shut when the user returns
 * to the main screen.
 */
package helpers;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.All_Video_Activity;
import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class VideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, All_Video_Activity.class));
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
