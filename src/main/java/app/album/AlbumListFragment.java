/*
 * Shows the device's video albums in a three-column grid and opens a video list for the album that
 * is tapped. onCreateView builds the views and asks AlbumLoader for albums, passing an
 * AlbumsLoadedCallback that writes the sorted list back into this fragment and installs a
 * FolderAdapter with this fragment as its click listener. onItemClick then reads from that same
 * list, so a click only makes sense once the callback has filled it.
 */
package app.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import app.ui2.ItemClickListener;
import loaders.AlbumLoader;
import app.model.Album;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends Fragment implements ItemClickListener {
    public Context context;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Starts empty and is replaced as a whole by the load callback; click positions index into
     * whichever list is current.
     */
    public List<Album> albums = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragnent_album_list, container, false);
        // Kept for the grid layout manager and the adapter, which both need a context.
        this.context = getActivity();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.album_recyclerview);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.lin_nodata);
        // The callback writes to recyclerView and emptyView, so both must be assigned before this
        // call in case the loader answers at once.
        AlbumLoader.INSTANCE.loadAlbums(getActivity(), new AlbumsLoadedCallback(this));
        return this.rootView;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ActivityVideoList.class);
        // The position indexes albums in its sorted order, matching the adapter's list.
        intent.putExtra("FolderName", this.albums.get(position).folderName);
        intent.putExtra("VideoList", (Serializable) this.albums.get(position).videos);
        // ActivityVideoList reads the videos at "index" of MainActivity.folderList and reloads by
        // "FolderId", so those are handed on too.
        MainActivity.folderList = this.albums;
        intent.putExtra("FolderId", this.albums.get(position).folderId);
        intent.putExtra("index", position);
        // Starts the video list for a result with request code 200
        startActivityForResult(intent, 200);
    }

    /**
     * Long presses are ignored here.
     */
    @Override
    public void onItemLongClick(int position) {
    }

    /**
     * Selection changes have no effect on this screen.
     */
    @Override
    public void onSelectionChanged(int count) {
    }
}
