/*
 * Takes an AlbumLoadResult and picks the album whose folderName equals the activity's folderName,
 * storing that album's videos in the static ActivityVideoList.videoList. With no match the field
 * stays a new empty list. A non-empty list is sorted by the activity and the recycler view is
 * shown. Otherwise the no-data layout takes its place.
 */
package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;
import app.model.Album;
import app.model.AlbumLoadResult;

public class VideoListCallback extends ResultCallback {

	public final ActivityVideoList activity;

	public VideoListCallback(ActivityVideoList activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		AlbumLoadResult albumLoadResult = (AlbumLoadResult) result;
		albumLoadResult.allVideos.size();
		ActivityVideoList.videoList = new ArrayList<>();

		List<Album> albums = albumLoadResult.albums;
		for(int j = 0; j < albums.size(); j++) {
			albums.get(j).videos.size();
			// The first matching album wins; later albums with the same folder name are ignored.
			if(albums.get(j) != null && albums.get(j).folderName != null && albums.get(j).folderName.equals(this.activity.folderName)) {
				ActivityVideoList.videoList = albums.get(j).videos;
				break;
			}
		}
		if(ActivityVideoList.videoList.size() > 0) {
			this.activity.sortVideoList();
			this.activity.noDataLayout.setVisibility(View.GONE);
			this.activity.recyclerView.setVisibility(View.VISIBLE);
			return;
		}

		this.activity.noDataLayout.setVisibility(View.VISIBLE);
		this.activity.recyclerView.setVisibility(View.GONE);
	}
}
