package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;
import app.model.Album;
import app.model.AlbumLoadResult;

/**
 * Shows the videos of the album whose name equals the activity's folderName, or the no-data
 * layout.
 */
public class VideoListCallback extends ResultCallback {

	public final ActivityVideoList activity;

	public VideoListCallback(ActivityVideoList activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		AlbumLoadResult albumLoadResult = (AlbumLoadResult) obj;
		albumLoadResult.allVideos.size();
		ActivityVideoList.videoList = new ArrayList<>();

		List<Album> myAlbum = albumLoadResult.albums;
		for(int j = 0; j < myAlbum.size(); j++) {
			String name = myAlbum.get(j).folderName;
			myAlbum.get(j).videos.size();
			// The first match wins; with no match videoList stays the new empty list.
			if(myAlbum.get(j) != null && myAlbum.get(j).folderName != null && myAlbum.get(j).folderName.equals(this.activity.folderName)) {
				ActivityVideoList.videoList = myAlbum.get(j).videos;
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
