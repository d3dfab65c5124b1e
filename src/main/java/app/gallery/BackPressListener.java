/*
 * Handles the list screen's back button in two ways. In edit mode it clears the adapter's
 * selection, hides the bottom menu and leaves edit mode; otherwise it finishes the activity.
 */
package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import app.ui2.VideoListAdapter;

public class BackPressListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public BackPressListener(ActivityVideoList activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        VideoListAdapter videoListAdapter = this.activity.adapter;
        // isEditMode is static on ActivityVideoList, so this test reads a flag shared by every
        // instance of that activity.
        if (ActivityVideoList.isEditMode) {
            videoListAdapter.clearSelection();
            this.activity.bottomMenuLayout.setVisibility(View.GONE);
            ActivityVideoList.isEditMode = false;
        } else {
            this.activity.finish();
        }

    }


}
