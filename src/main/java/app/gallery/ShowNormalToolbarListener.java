/*
 * Leaves search by clearing the search text, setting view mode 1 and switching the toolbar flipper
 * to the child for that mode.
 */
package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import util.ViewIndexMapper;

public class ShowNormalToolbarListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public ShowNormalToolbarListener(ActivityVideoList activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The text is cleared before the mode changes, so the search field is empty the next time
        // it is shown.
        this.activity.searchEditText.setText("");
        this.activity.viewMode = 1;
        // The mode number goes through ViewIndexMapper to get the child index, rather than being
        // used as the index itself.
        this.activity.toolBarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(this.activity.viewMode));
    }

}
