/*
 * Shows the .mp4 files of one folder as a two-column grid whose cells open, share or delete a
 * video. Each resume starts a LoadVideosTask that lists the folder in the background, sorts it
 * newest first, keeps .mp4 names and, back on the main thread, swaps the result into files and
 * builds a fresh adapter. The adapter and the listeners it creates read entries from the adapter's
 * items list, which is the same list as files when built. The last adapter built is also kept in a
 * static field.
 */
package app.media.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdvideo.mediaplayer.R;

import androidx.recyclerview.widget.DefaultItemAnimator;
import base.BaseFragment;
import com.bumptech.glide.Glide;
import app.ui.InterstitialAds;
import app.ui.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoFragment extends BaseFragment {
    /**
     * Static, so it holds the adapter from whichever fragment instance loaded last.
     */
    public static VideoAdapter adapter;
    /**
     * Null until the first load finishes; each load replaces it with a new list.
     */
    public ArrayList<VideoItem> files;
    public LinearLayout emptyText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The grid gets its layout manager and adapter only after a load completes.
        View view = layoutInflater.inflate(R.layout.myvideo_fragment, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.emptyText = view.findViewById(R.id.offline_tx);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while another screen was shown appear on
        // return.
        new LoadVideosTask(InterstitialAds.videoDir).execute("");
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
        public Context context;
        public ArrayList<VideoItem> items;
        // the enclosing fragment, used by the click listeners
        public final VideoFragment fragment = VideoFragment.this;

        public class VideoHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public ImageView downloadButton;
            public ImageView shareButton;
            public ImageView deleteButton;

            public VideoHolder(View view) {
                super(view);
                this.thumb = view.findViewById(R.id.video_thumb);
                this.downloadButton = view.findViewById(R.id.im_download);
                RelativeLayout rl_main = view.findViewById(R.id.mainrelative);
                this.shareButton = view.findViewById(R.id.share);
                this.deleteButton = view.findViewById(R.id.delete);
            }
        }

        public VideoAdapter(Context context, ArrayList<VideoItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(VideoHolder videoHolder, int position) {
            videoHolder.deleteButton.setVisibility(View.VISIBLE);
            // Every cell hides the download button and shows delete, as each entry is a file
            // already in the folder.
            videoHolder.downloadButton.setVisibility(View.GONE);
            // Glide is handed the video's file path and draws the result into the thumbnail view.
            Glide.with(requireActivity()).load(items.get(position).path).into(videoHolder.thumb);

            videoHolder.shareButton.setOnClickListener(new VideoShareListener(this, position));
            videoHolder.deleteButton.setOnClickListener(new VideoOptionsListener(this, position));
            // Each listener captures this position and resolves the video from items when clicked.
            videoHolder.thumb.setOnClickListener(new VideoOpenListener(this, position));
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new VideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item, viewGroup, false));
        }
    }

    public class LoadVideosTask extends AsyncTask<String, Void, String> {
        public File directory;
        public ArrayList<VideoItem> loaded;

        public LoadVideosTask(File directory) {
            this.directory = directory;
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Each load fills its own list, handed to the fragment only when it is done, so a load
            // still running never adds to the list on show.
            this.loaded = new ArrayList<>();
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... params) {
            // listFiles gives null when the path is not a readable directory; that and an empty
            // folder both return early with an empty list, which shows the empty view.
            File[] listFiles = this.directory.listFiles();
            if (listFiles == null || listFiles.length <= 0) {
                return null;
            }
            if (listFiles.length > 1) {
                Arrays.sort(listFiles, new VideoDateComparator(this));
            }
            for (int i = 0; i < listFiles.length; i++) {
                // The match is a case-sensitive substring test: clip.MP4 is skipped, clip.mp4.part
                // is kept.
                if (listFiles[i].getName().contains(".mp4")) {
                    VideoItem video = new VideoItem();
                    video.title = listFiles[i].getName();
                    video.path = listFiles[i].getPath();
                    this.loaded.add(video);
                }
            }
            // The result string is not read by onPostExecute; only the loaded list matters.
            return "";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result) {
            // The screen may have been left while the folder was listed: a detached fragment has no
            // activity to show the grid in.
            if (!VideoFragment.this.isAdded()) {
                return;
            }
            // Hands over the finished list, which the new adapter below shares.
            VideoFragment.this.files = this.loaded;
            if (VideoFragment.this.files.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            // Layout manager, animator and adapter are rebuilt on every load, replacing any
            // earlier grid contents.
            recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            VideoFragment.adapter = new VideoAdapter(requireActivity(), VideoFragment.this.files);
            recyclerView.setAdapter(VideoFragment.adapter);
            VideoFragment.adapter.notifyDataSetChanged();
        }
    }

}
