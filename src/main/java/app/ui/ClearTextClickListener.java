/*
 * Empties the main screen's search field, but unlike the reset handler it leaves viewMode and the
 * toolbar as they are.
 */
package app.ui;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class ClearTextClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ClearTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.searchEditText.setText("");
    }
}
