/*
 * Click handler that does nothing; its constructor ignores the activity passed in.
 */
package app.ui;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(MainActivity activity) {}

    @Override
    public void onClick(View view) {

    }
}
