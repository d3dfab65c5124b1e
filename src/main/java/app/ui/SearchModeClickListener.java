/*
 * Switches the main screen into search mode by setting viewMode to 3 and showing the matching
 * toolbar child.
 */
package app.ui;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import util.ViewIndexMapper;

public class SearchModeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SearchModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

            activity.viewMode = 3;
            // ViewIndexMapper turns mode 3 into a child index, so viewMode and the shown toolbar
            // stay in step.
            activity.toolbarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(3));
    }
}
