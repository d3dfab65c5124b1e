/*
 * Shows the .mp4 files of a fixed hidden folder under external storage in a two-column grid.
 * onCreateView inflates the layout and starts LoadVideosTask, which lists and sorts the folder off
 * the UI thread. onPostExecute then publishes that task's list as videoList and attaches a new
 * VideoAdapter built on it. Each bound cell gets share, download and play listeners that hold the
 * adapter and the cell position. The adapter's fragment field lets those listeners reach this
 * fragment's state.
 */
package app.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdvideo.mediaplayer.R;

import app.ui.VideoItem;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    public LinearLayout offlineLayout;
    public RecyclerView recyclerView;
    /**
     * Assigned only in onPostExecute, so it stays null until the first scan completes.
     */
    public ArrayList<VideoItem> videoList;
    public String selectedName;
    public VideoAdapter adapter;
    public File savedFile;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate( R.layout.wp_video_frag, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        this.offlineLayout = (LinearLayout) root.findViewById(R.id.offline_tx);
        // A missing or unreadable folder makes listFiles return null. The grid is then set up
        // empty and the offline layout shown. The string argument is passed on to doInBackground
        // and never read.
        new LoadVideosTask(new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses")).execute(new String[]{""});
        return root;
    }

    /**
     * Fills a list in the background, then makes it videoList and attaches a fresh adapter on the
     * UI thread.
     */
    public class LoadVideosTask extends AsyncTask<String, String, String> {
        /**
         * Folder to scan, fixed at construction.
         */
        public File directory;
        /**
         * Scan result, built in doInBackground and handed over whole in onPostExecute.
         */
        public ArrayList<VideoItem> loaded;

        public LoadVideosTask(File directory) {
            this.directory = directory;
        }

        /**
         * Runs on the UI thread before doInBackground.
         */
        public void onPreExecute() {
            super.onPreExecute();
            // Each scan fills its own list, handed to the fragment when it is done, so an earlier
            // scan still running never adds to the list on show.
            this.loaded = new ArrayList<>();
        }

        @Override
        public String doInBackground(String... strings) {
            // listFiles returns null when the path is missing, is not a directory or cannot be
            // read. That case and an empty folder both return early with loaded still empty.
            File[] files = this.directory.listFiles();
            if (files == null || files.length <= 0){
                return null;
            } else {
                // Sorting is skipped for a single file, whose order cannot change.
                if(files.length > 1) {
                    Arrays.sort(files, new VideoFileDateComparator(LoadVideosTask.this));
                }
                for (int i = 0; i < files.length; i++) {
                    // The match is case-sensitive and can fall anywhere in the name. For example,
                    // "a.mp4.tmp" is kept, while "B.MP4" is skipped.
                    if (files[i].getName().contains(".mp4")) {
                        VideoItem item = new VideoItem();
                        item.title=(files[i].getName());
                        item.path=(files[i].getPath());
                        this.loaded.add(item);
                    }
                }
            }
            // The returned value is not read by onPostExecute; the list in loaded is the real
            // result.
            return "";
        }

        @Override
        public void onPostExecute(String string) {
            // This runs on the UI thread, so the views below can be changed here.
            videoList = this.loaded;
            if (videoList.size() == 0) {
                offlineLayout.setVisibility(View.VISIBLE);
            }
            // Each completed scan installs a new two-column layout manager, animator and adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new VideoAdapter(getActivity(), videoList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the videos to grid cells. getItemCount counts videos, while onBindViewHolder loads
     * thumbnails from the fragment's videoList. Both refer to the same list when the adapter is
     * built in onPostExecute.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public final Context context;
        public ArrayList<VideoItem> videos;
        // the enclosing fragment, used by the click listeners
        public final VideoListFragment fragment = VideoListFragment.this;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteView;
            public ImageView downloadView;
            public ImageView shareView;
            public ImageView thumbView;

            /**
             * Looks up the cell's thumbnail, download, share and delete views once per holder, so
             * binding does not search the layout again.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                this.thumbView = (ImageView) itemView.findViewById(R.id.video_thumb);
                this.downloadView = (ImageView) itemView.findViewById(R.id.im_download);
                RelativeLayout rlTop =  itemView.findViewById(R.id.mainrelative);
                this.shareView = (ImageView) itemView.findViewById(R.id.share);
                this.deleteView = (ImageView) itemView.findViewById(R.id.delete);
            }
        }

        public VideoAdapter(Context context, ArrayList<VideoItem> arrayList) {
            this.context = context;
            this.videos = arrayList;
        }

        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item,parent, false));
        }

        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // Both visibilities are set on every bind, so a recycled cell never keeps the state of
            // another row.
            holder.deleteView.setVisibility( View.GONE);
            holder.downloadView.setVisibility( View.VISIBLE);
            // Glide decodes the thumbnail from the file path and ties the request to the
            // activity's lifecycle.
            Glide.with(VideoListFragment.this.getActivity())
                    .load(videoList.get(position).path)
                    .into(holder.thumbView);
            // The position is fixed at bind time, so each listener indexes the list as it stood
            // when the cell was bound.
            holder.shareView.setOnClickListener(new ShareClickListener(this,position));
            holder.downloadView.setOnClickListener(new DownloadClickListener(this, position));
            holder.thumbView.setOnClickListener(new PlayClickListener(this,position));
        }

        /**
         * The count comes from videos, the list handed to the constructor.
         */
        public int getItemCount() {
            return this.videos.size();
        }
    }
}
