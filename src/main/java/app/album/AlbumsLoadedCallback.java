/*
 * Takes the loader's result, sorts its albums so the fullest come first, and gives the list to the
 * fragment. A non-empty list gets a FolderAdapter whose clicks go back to the fragment; an empty
 * one only shows the fragment's empty view.
 */
package app.album;

import android.view.View;

import java.util.Collections;
import java.util.List;

import app.model.Album;
import app.model.AlbumLoadResult;
import app.ui2.FolderAdapter;
import callbacks.ResultCallback;

public class AlbumsLoadedCallback extends ResultCallback {
    public final AlbumListFragment fragment;

    public AlbumsLoadedCallback(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    @Override
    public void onResult(Object result) {
        AlbumLoadResult albumLoadResult = (AlbumLoadResult) result;
        albumLoadResult.allVideos.size();
        // Sorts in place, so the fragment, the adapter and later clicks all share one order.
        Collections.sort(albumLoadResult.albums, FolderSizeComparator.sizeComparator);
        List<Album> list = albumLoadResult.albums;
        fragment.albums = list;
        if (list.size() > 0) {
            // Clears any views left from an earlier adapter before the new one is set.
            fragment.recyclerView.removeAllViews();
            FolderAdapter adapter = new FolderAdapter(fragment.getActivity(), fragment.albums);
            adapter.listener = fragment;
            fragment.recyclerView.setAdapter(adapter);
            return;
        }
        // The empty view is only shown here and never hidden again.
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
