/*
 * Takes a finished album scan and shows the videos of the album whose folderId matches the
 * activity's folderId, ignoring case. The static videoList starts empty. A match replaces it with
 * that album's list and sets the activity's folder name, and then a non-empty list is sorted and
 * the recycler view is shown. An empty list shows the no-data layout instead.
 */
package app.gallery;

import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import app.model.Album;
import app.model.AlbumLoadResult;
import callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FolderIdVideoListCallback extends ResultCallback {
   public final ActivityVideoList activity;

   public FolderIdVideoListCallback(ActivityVideoList activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Object result) {
      AlbumLoadResult loadResult = (AlbumLoadResult) result;
      loadResult.allVideos.size();
      // Resetting before the search means an unmatched folder ends with an empty list, not the
      // videos of a folder opened earlier.
      ActivityVideoList.videoList = new ArrayList<>();
      List<Album> albumList = loadResult.albums;

      // Take the videos of the album that matches the opened folder
      for (int j = 0; j < albumList.size(); ++j) {
         String albumId = albumList.get(j).folderId;

         // The loop breaks at the first match, so later albums with the same id are ignored.
         // videoList then refers to the album's own list object.
         if (albumId.equalsIgnoreCase(activity.folderId)) {
            ActivityVideoList.videoList = albumList.get(j).videos;
            activity.folderName = albumList.get(j).folderName;
            albumList.get(j).videos.size();
            break;
         }
      }

      // An album that matches but holds no videos also lands in the no-data branch.
      if (ActivityVideoList.videoList.size() > 0) {
         this.activity.sortVideoList();
         activity.noDataLayout.setVisibility(View.GONE);
         activity.recyclerView.setVisibility(View.VISIBLE);
      } else {
         activity.noDataLayout.setVisibility(View.VISIBLE);
         activity.recyclerView.setVisibility(View.GONE);
      }

   }
}
