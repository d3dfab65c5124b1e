package app.media.download;

import android.content.Intent;
import android.view.View;

import app.ui.InterstitialAds;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import java.util.ArrayList;

/**
 * Plays the downloaded videos from the tapped position.
 */
public class VideoOpenListener implements View.OnClickListener {
    public final VideoFragment.VideoAdapter adapter;
    public final int position;

    public VideoOpenListener(VideoFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A floating player still running is stopped first, as on the status list.
        adapter.fragment.requireActivity().stopService(new Intent(adapter.context, FloatingVideoService_allvideo.class));
        adapter.fragment.requireActivity().stopService(new Intent(adapter.context, FloatingVideoService.class));
        // The player reads its list from this static field, in the order of the grid.
        InterstitialAds.videos = new ArrayList<>();
        InterstitialAds.videos.addAll(adapter.fragment.files);
        Intent intent = new Intent(adapter.context, Activity_AllVideoPlay.class);
        intent.putExtra("pos", position);
        intent.putExtra("fromWindow", false);
        adapter.fragment.startActivity(intent);
    }
}
