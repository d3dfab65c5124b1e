package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.util.ArrayList;

import app.ui2.ItemClickListener;
import app.ui2.VideoListAdapter;

/**
 * Toggles between selecting every shown item and clearing the selection, and swaps the select-all
 * icon to match.
 */
public class SelectToggleListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public SelectToggleListener(ActivityVideoList activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        if (!this.activity.allSelected) {
            this.activity.selectAllIcon.setImageResource(R.drawable.ic_select);
            // Select every item currently shown by the adapter
            VideoListAdapter videoListAdapter = this.activity.adapter;
            // A fresh list replaces the old one, so items picked earlier are not added twice.
            videoListAdapter.selectedVideos = new ArrayList<>();
            for (int i = 0; i < videoListAdapter.getItemCount(); i++) {
                videoListAdapter.selectedVideos.add(videoListAdapter.videos.get(i));
            }
            videoListAdapter.notifyDataSetChanged();
            ItemClickListener listener = videoListAdapter.listener;
            // The listener is optional. When it is set, it receives the new selection count.
            if (listener != null) {
                listener.onSelectionChanged(videoListAdapter.selectedVideos.size());
            }
            this.activity.allSelected = true;
            // As a long press: edit mode, with the bottom menu for the selection.
            ActivityVideoList.isEditMode = true;
            this.activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.selectAllIcon.setImageResource(R.drawable.ic_unselect);
            this.activity.allSelected = false;
            this.activity.adapter.clearSelection();
            // As a tap that empties the selection: leave edit mode, hide the menu, grey rename.
            this.activity.onSelectionChanged(0);
        }

    }
}
