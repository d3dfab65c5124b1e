package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.util.ArrayList;

import adapter.OnAlbumClickListener;
import adapter.VideoListAdapter;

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
            videoListAdapter.selectedItems = new ArrayList<>();
            for (int i = 0; i < videoListAdapter.a(); i++) {
                videoListAdapter.selectedItems.add(videoListAdapter.items.get(i));
            }
            videoListAdapter.b.b();
            OnAlbumClickListener listener = videoListAdapter.selectionListener;
            // The listener is optional. When it is set, it receives the new selection count.
            if (listener != null) {
                listener.onSelectionChanged(videoListAdapter.selectedItems.size());
            }
            this.activity.allSelected = true;
        } else {
            this.activity.selectAllIcon.setImageResource(R.drawable.ic_unselect);
            this.activity.allSelected = false;
            this.activity.adapter.clearSelection();
        }

    }
}
