package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import util.ViewIndexMapper;

public class ShowSearchToolbarListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public ShowSearchToolbarListener(ActivityVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike mode 1, switching to viewMode 3 leaves the search text as it is.
        this.activity.viewMode = 3;
        this.activity.toolBarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(3));
        // Clicks in mode 3 play from cachedVideos, so it starts as the list shown.
        ActivityVideoList.cachedVideos = this.activity.adapter.videos;

    }

}
