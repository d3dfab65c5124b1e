/*
 * Shows the image files of one folder as a two-column grid and wires each cell to open, share and
 * delete actions. Each resume starts a LoadImagesTask that lists the folder in the background,
 * keeps image files newest first, and on the main thread swaps the result into the fragment's
 * files list and builds a fresh adapter over it. The click listeners read the current files list
 * through the adapter's fragment field, and a confirmed delete starts another load. The adapter is
 * also stored in a static field, so the last one built is reachable without this fragment.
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
import app.ui.ImageItem;
import app.ui.InterstitialAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageFragment extends BaseFragment {
    /**
     * Static, so it holds the adapter from whichever fragment instance loaded last.
     */
    public static ImageAdapter adapter;
    /**
     * Null until the first load finishes; each load replaces it with a new list rather than
     * editing it.
     */
    public ArrayList<ImageItem> files;
    public LinearLayout emptyText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the views are found here; the grid gets its layout manager and adapter after a load
        // completes.
        View view = layoutInflater.inflate(R.layout.myimage_fragment, viewGroup, false);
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
        // Reloads on every resume, so files added or removed while another screen was shown appear
        // on return.
        new LoadImagesTask(InterstitialAds.imageDir).execute("");
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public final Context context;
        public ArrayList<ImageItem> items;
        // the enclosing fragment, used by the click listeners
        public final ImageFragment fragment = ImageFragment.this;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ImageView downloadButton;
            public ImageView shareButton;
            public ImageView deleteButton;

            public ImageViewHolder(View view) {
                super(view);
                this.image = view.findViewById(R.id.images);
                RelativeLayout rl_main = view.findViewById(R.id.mainrelative);
                this.downloadButton = view.findViewById(R.id.im_download);
                this.shareButton = view.findViewById(R.id.share);
                this.deleteButton = view.findViewById(R.id.delete);
            }
        }

        public ImageAdapter(Context context, ArrayList<ImageItem> arrayList) {
            this.context = context;
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
            // Every cell hides the download button and shows delete, as each listed entry is a
            // file already in the folder.
            imageViewHolder.downloadButton.setVisibility(View.GONE);
            imageViewHolder.deleteButton.setVisibility(View.VISIBLE);
            Glide.with(requireActivity()).load(ImageFragment.this.files.get(position).path).into(imageViewHolder.image);
            // Each listener captures this position and looks the file up again when clicked.
            imageViewHolder.image.setOnClickListener(new ImageOpenListener(this, position));
            imageViewHolder.shareButton.setOnClickListener(new ImageShareListener(this, position));
            imageViewHolder.deleteButton.setOnClickListener(new ImageOptionsListener(this, position));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list_item, viewGroup, false));
        }
    }

    public class LoadImagesTask extends AsyncTask<String, Void, String> {
        public File directory;
        public ArrayList<ImageItem> loaded;

        public LoadImagesTask(File directory) {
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
            // folder both return early with an empty list, so onPostExecute shows the empty view.
            File[] listFiles = this.directory.listFiles();
            if (listFiles == null || listFiles.length <= 0) {
                return null;
            }
            if (listFiles.length > 1) {
                // Sorting before filtering keeps the images that pass newest first.
                Arrays.sort(listFiles, new ImageDateComparator(this));
            }
            for (int i = 0; i < listFiles.length; i++) {
                // A name matches if it contains the extension anywhere, case-sensitively:
                // photo.JPG is skipped, photo.jpg.bak is kept.
                if (listFiles[i].getName().contains(".jpeg") || listFiles[i].getName().contains(".jpg") || listFiles[i].getName().contains(".png") || listFiles[i].getName().contains(".gif")) {
                    ImageItem image = new ImageItem();
                    image.title = listFiles[i].getName();
                    image.path = listFiles[i].getPath();
                    this.loaded.add(image);
                }
            }
            // The result string is not read by onPostExecute; only the loaded list matters.
            return "";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result) {
            // The screen may have been left while the folder was listed: a detached fragment has no
            // activity to show the grid in.
            if (!ImageFragment.this.isAdded()) {
                return;
            }
            // Hands over the finished list; the adapter and the click listeners read this field.
            ImageFragment.this.files = this.loaded;
            if (ImageFragment.this.files.size() == 0) {
                ImageFragment.this.emptyText.setVisibility(View.VISIBLE);
            } else {
                ImageFragment.this.emptyText.setVisibility(View.GONE);
            }
            // Layout manager, animator and adapter are rebuilt on every load, replacing any
            // earlier grid contents.
            ImageFragment.this.recyclerView.setLayoutManager(new GridLayoutManager(ImageFragment.this.requireActivity(), 2));
            ImageFragment.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            ImageFragment.this.adapter = new ImageAdapter(ImageFragment.this.requireActivity(), ImageFragment.this.files);
            ImageFragment.this.recyclerView.setAdapter(ImageFragment.this.adapter);
            ImageFragment.this.adapter.notifyDataSetChanged();
        }
    }

}
