/*
 * Click handler for one row of the all-videos list. It stops a floating player service if one is
 * running, publishes the adapter's current list through the shared InterstitialAds.videos, then
 * opens the full player at the row's position.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.All_Video_Activity;
import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import java.util.ArrayList;

public class VideoPlayClickListener implements View.OnClickListener {
    public final All_Video_Activity.VideoAdapter adapter;
    public final int position;

    public VideoPlayClickListener(All_Video_Activity.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // At most one service is stopped per click, and the all-video floating service is checked
        // first.
        if (All_Video_Activity.isFloatingVideoServiceAllVideoRunning(adapter.activity)){
            adapter.activity.stopService(new Intent(adapter.context, FloatingVideoService_allvideo.class));
        }else if (All_Video_Activity.isFloatingVideoServiceRunning(adapter.activity)){
            adapter.activity.stopService(new Intent(adapter.context, FloatingVideoService.class));
        }
        // The shared list is replaced with a new one rather than cleared.
        InterstitialAds.videos = new ArrayList<>();
        Intent intent = new Intent(adapter.activity, Activity_AllVideoPlay.class);
        intent.putExtra("fromWindow", false);
        // Both extras carry the same index. position is fixed when the listener is built, so it
        // must still match adapter.videos at click time.
        intent.putExtra("videoIndex", position);
        intent.putExtra("pos", position);
        // The list is filled before startActivity, so it is complete when the player screen is
        // launched.
        InterstitialAds.videos.addAll(adapter.videos);
        adapter.activity.startActivity(intent);
    }
}
