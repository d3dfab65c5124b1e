/*
 * Empties the video list's search field when the clear button is clicked.
 */
package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class ClearSearchListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public ClearSearchListener(ActivityVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If SearchTextWatcher is on this field, the empty text filters with "" and hides the
        // clear icon, since the length is 0.
        this.activity.searchEditText.setText("");
    }
}
