/*
 * Shows the image files of a fixed statuses folder under external storage in a two-column grid. A
 * LoadImagesTask started in onCreateView lists the folder in the background, sorts it newest first
 * and keeps the names with an image extension. onPostExecute, on the main thread, publishes that
 * list to mediaItems, shows the empty view if it has no items, and builds a new ImageAdapter. The
 * adapter loads each cell's thumbnail with Glide and attaches share, copy and open listeners
 * carrying the cell's position.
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

import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import base.BaseFragment;

public class StatusImagesFragment extends BaseFragment {

	public RecyclerView recyclerView;
	/**
	 * Stays null until the first load finishes, then is replaced on each later load.
	 */
	public ArrayList<ImageItem> mediaItems;
	public String selectedName;
	public File savedFile;
	public ImageAdapter adapter;
	public LinearLayout emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wp_video_frag, container,false);
		this.recyclerView = view.findViewById(R.id.recycler_view);
		this.emptyView = view.findViewById(R.id.offline_tx);
		// Loading starts on every view creation. doInBackground does not use the String argument.
		new LoadImagesTask(new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses")).execute(new String[]{""});
		return view;
	}

	public class LoadImagesTask extends AsyncTask<String, Void, String> {
		public File folderPath;
		public ArrayList<ImageItem> loaded;

		public LoadImagesTask(File folderPath) {
			this.folderPath = folderPath;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Each scan fills its own list, handed to the fragment when it is done, so an earlier
			// scan still running never adds to the list on show.
			this.loaded = new ArrayList<>();
		}

		@Override
		public String doInBackground(String... params) {
			// listFiles gives null when the path is not a readable directory, e.g. when the folder
			// is absent; onPostExecute still runs with the empty list and shows the empty view.
			File[] files = this.folderPath.listFiles();
			if (files != null && files.length > 0) {
				if (files.length > 1) {
					// Skipped for a single file, whose order cannot change.
					Arrays.sort(files, new FileDateComparator(this));
				}

				for(File file : files) {
					// The test is a case-sensitive substring match: "a.jpg.tmp" is kept and
					// "A.JPG" is skipped.
					if (!file.getName().contains(".jpeg") && !file.getName().contains(".jpg") &&
							!file.getName().contains(".png") && !file.getName().contains(".gif")) {

						continue;
					}
					ImageItem item = new ImageItem();
					item.title = file.getName();
					item.path = file.getPath();
					this.loaded.add(item);
				}
				return "";
			}

			return null;
		}

		@Override
		public void onPostExecute(String result) {
			StatusImagesFragment.this.mediaItems = this.loaded;
			// This is the only place the empty view changes visibility, and it is only ever set
			// visible.
			if (StatusImagesFragment.this.mediaItems.size() == 0) {
				StatusImagesFragment.this.emptyView.setVisibility(View.VISIBLE);
			}
			StatusImagesFragment.this.recyclerView.setLayoutManager(new GridLayoutManager(StatusImagesFragment.this.getActivity(), 2));
			StatusImagesFragment.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
			// The adapter gets the same list object as mediaItems; getItemCount reads items while
			// onBindViewHolder reads mediaItems, so the two must remain one list.
			StatusImagesFragment.this.adapter = new ImageAdapter(StatusImagesFragment.this.getActivity(), mediaItems);
			StatusImagesFragment.this.recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
		public final Context context;
		public ArrayList<ImageItem> items;
		// the enclosing fragment, used by the click listeners
		public final StatusImagesFragment fragment = StatusImagesFragment.this;

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		public ImageAdapter(Context context, ArrayList<ImageItem> arrayList) {
			this.context = context;
			this.items = arrayList;
		}

		public class ImageViewHolder extends RecyclerView.ViewHolder {

			public ImageView thumbnail;
			public ImageView downloadButton, deleteButton, shareButton;

			public ImageViewHolder(View itemView) {

				super(itemView);
				thumbnail =  itemView.findViewById(R.id.images);
				RelativeLayout ll =  itemView.findViewById(R.id.mainrelative);
				downloadButton = itemView.findViewById(R.id.im_download);
				shareButton = itemView.findViewById(R.id.share);
				deleteButton = itemView.findViewById(R.id.delete);
			}
		}

		@Override
		public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
			// Every cell shows download and hides delete.
			imageViewHolder.downloadButton.setVisibility(View.VISIBLE);
			imageViewHolder.deleteButton.setVisibility(View.GONE);
			Glide.with(StatusImagesFragment.this.getActivity()).load(mediaItems.get(i).path).into(imageViewHolder.thumbnail);
			// Listeners are recreated on each bind with the bound position i, so a recycled holder
			// never keeps an older position.
			imageViewHolder.shareButton.setOnClickListener(new ShareImageFileListener(this, i));
			imageViewHolder.downloadButton.setOnClickListener(new CopyImageFileListener(this, i));
			imageViewHolder.thumbnail.setOnClickListener(new ImagePositionClickListener(this, i));
		}

		@Override
		public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list_item, viewGroup, false));
		}
	}
}
