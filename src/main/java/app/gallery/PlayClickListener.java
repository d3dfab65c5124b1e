/*
 * Opens the full-screen player for the clicked video, first stopping a floating player if one is
 * running. Running services are scanned for FloatingVideoService_allvideo, and only when that one
 * is absent is a second scan made for FloatingVideoService. InterstitialAds.videos is then
 * refilled with the fragment's list before Activity_AllVideoPlay starts with the clicked index.
 */
package app.gallery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import app.ui.InterstitialAds;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayClickListener implements View.OnClickListener {

	public final VideoListFragment.VideoAdapter adapter;
	public final int position;

	public PlayClickListener(VideoListFragment.VideoAdapter adapter, final int position) {

		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View view) {

		boolean isFloating_allvideo = false;
		// Integer.MAX_VALUE asks for every running service entry; each is compared by its full
		// class name string.
		Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) this.adapter.fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();

		while (it.hasNext()) {
			if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo".equals(it.next().service.getClassName())) {
				isFloating_allvideo = true;
				break;
			}
		}
		boolean isFloatingService = false;
		// At most one service is stopped per click, and the all-video one is checked first.
		if (!isFloating_allvideo) {
			Iterator<ActivityManager.RunningServiceInfo> it2 = ((ActivityManager) this.adapter.fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
			while (true) {
				if (!it2.hasNext()) {
					break;
				} else if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService".equals(it2.next().service.getClassName())) {
					isFloatingService = true;
					break;
				}
			}
			if (isFloatingService) {
				this.adapter.fragment.getActivity().stopService(new Intent(this.adapter.context, FloatingVideoService.class));
			}
		} else {
			this.adapter.fragment.getActivity().stopService(new Intent(this.adapter.context, FloatingVideoService_allvideo.class));
		}

		// A new list each click, so entries from an earlier launch are not carried over.
		InterstitialAds.videos = new ArrayList<>();

		Intent intent = new Intent(this.adapter.context, Activity_AllVideoPlay.class);
		intent.putExtra("fromWindow", false);
		// pos is the adapter position, matching the order of videoList copied into the static
		// list.
		intent.putExtra("pos", this.position);
		InterstitialAds.videos.addAll(this.adapter.fragment.videoList);
		this.adapter.fragment.startActivity(intent);
	}
}
