/*
 * Leaves search mode. It clears the query, sets viewMode back to 1 and shows the toolbar child
 * mapped from 1, undoing SearchModeClickListener's mode 3.
 */
package app.ui;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import util.ViewIndexMapper;

public class SearchResetClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SearchResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.searchEditText.setText("");
        activity.viewMode = 1;
        activity.toolbarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(1));
    }
}
