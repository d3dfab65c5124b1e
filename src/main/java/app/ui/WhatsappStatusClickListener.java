package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.activites.Whatsapp_StatusAcitivity;

public class WhatsappStatusClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public WhatsappStatusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starts the status screen first and then calls drawerLayout.closeDrawer, the reverse of
        // the share and rate handlers.
        activity.startActivity(new Intent(activity, Whatsapp_StatusAcitivity.class));
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
