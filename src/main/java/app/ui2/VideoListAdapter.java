/*
 * Lists VideoItems in a RecyclerView with a title, a thumbnail, an mm:ss duration, a readable size
 * and an edit-mode check mark, and filters them by title. videos is the list on screen and
 * allVideos is the unfiltered source. The filter rebuilds from allVideos and also stores its
 * result in the static ActivityVideoList.cachedVideos. Row clicks go to the ItemClickListener by
 * adapter position. toggleSelection keeps selectedVideos in step and reports its size.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;
import com.zenlavex.hdvideo.mediaplayer.customview.FontText;

import model.VideoItem;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

  /**
   * Videos picked in edit mode, kept in pick order.
   */
  public List<VideoItem> selectedVideos = new ArrayList<>();
  public ItemClickListener listener;
  public Context context;
  public Filter filter = new Filter() {
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      // Each pass runs on the Filter's worker thread and replaces the static cachedVideos with a
      // new list, so that field holds the latest filter result.
      ActivityVideoList.cachedVideos = new ArrayList<>();
      if (constraint == null || constraint.length() == 0) {
        ActivityVideoList.cachedVideos.addAll(allVideos);
      } else {
        // A blank query such as "  " passes the emptiness check, trims to "" and then matches
        // every titled video.
        String query = constraint.toString().toLowerCase().trim();
        for (VideoItem item : allVideos) {
          if (item.title != null && item.title.toLowerCase().contains(query)) {
            ActivityVideoList.cachedVideos.add(item);
          }
        }
      }
      FilterResults filterResults = new FilterResults();
      filterResults.values = ActivityVideoList.cachedVideos;
      return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
      // videos is cleared and refilled in place, so it holds its own copy of the items rather than
      // sharing cachedVideos.
      videos.clear();
      videos.addAll((List) results.values);
      notifyDataSetChanged();
    }
  };
  public List<VideoItem> videos = new ArrayList<>();
  public List<VideoItem> allVideos = new ArrayList<>();

  /**
   * Both lists become independent copies of the argument, so filtering after this call leaves the
   * caller's list unchanged; all rows are then rebound.
   */
  public void setVideos(List<VideoItem> videos) {
    this.videos = new ArrayList<>();
    allVideos = new ArrayList<>();
    this.videos = new ArrayList<>(videos);
    allVideos = new ArrayList<>(videos);
    notifyDataSetChanged();
  }

  public void clearSelection() {
    selectedVideos = new ArrayList<>();
    notifyDataSetChanged();
  }

  public int getSelectedCount() {
    return selectedVideos.size();
  }

  public interface VideoSelectionListener {
  }

  /**
   * position is looked up in videos, the shown list. Matching uses VideoItem equality.
   */
  public void toggleSelection(int position) {

    if (selectedVideos.contains(videos.get(position)))
      selectedVideos.remove(videos.get(position));
    else selectedVideos.add(videos.get(position));
    if (selectedVideos.size() == 0) selectedVideos = new ArrayList<>();
    // Only the toggled row is rebound; the listener then gets the new count.
    notifyItemChanged(position);
    if (listener != null) {
      listener.onSelectionChanged(selectedVideos.size());
    }

  }

  public VideoListAdapter(Context context, List<VideoItem> videos, VideoSelectionListener videoSelectionListener) {
    this.context = context;
    // Here videos is the caller's list itself, so filtering before any setVideos call clears and
    // refills that list.
    this.videos = videos;
    this.allVideos = new ArrayList<>(videos);
  }

  @Override
  public int getItemCount() {

    return videos.size();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The layout is picked from the global MainActivity.isGridView flag at creation time, so
    // existing holders keep their layout.
    View view = LayoutInflater.from(parent.getContext()).inflate(MainActivity.isGridView ? R.layout.row_video_list : R.layout.row_video_grid, null);

    return new VideoViewHolder(view);
  }


  // Every row uses the single video view type.
  @Override
  public int getItemViewType(int position) {

    // A null entry throws NullPointerException here, before any bind happens.
    Objects.requireNonNull(videos.get(position));
    return 1;

  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder.getItemViewType() == 1) {
      VideoViewHolder videoHolder = (VideoViewHolder) holder;

      VideoItem model = videos.get(position);
      // Check marks follow the global ActivityVideoList.isEditMode flag as read at bind time.
      if (ActivityVideoList.isEditMode) {
        videoHolder.checkIcon.setVisibility(View.VISIBLE);
        videoHolder.checkIcon.setImageResource(R.drawable.ic_unselect);
        if (selectedVideos.contains(model))
          videoHolder.checkIcon.setImageResource(R.drawable.ic_select);
        else videoHolder.checkIcon.setImageResource(R.drawable.ic_unselect);
      } else {

        videoHolder.checkIcon.setVisibility(View.GONE);
      }


      videoHolder.nameText.setText(model.title);

      // Bitmap thumbnail request from the file's Uri.
      RequestManager requestManager = Glide.with(context);
      requestManager.asBitmap()
          .load(Uri.fromFile(new File(model.path))).into(videoHolder.thumbnail);

      // A second request loads model.path into the same view. On failure the folder icon is set as
      // the background, and returning false leaves further failure handling to Glide.
      Glide.with(context).load(model.path).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          videoHolder.thumbnail.setBackgroundResource(R.drawable.ic_folders);
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          return false;
        }
      }).into(videoHolder.thumbnail);
      // Milliseconds become mm:ss. For example, 125000 ms gives 2 minutes and 125 − 120 = 5
      // seconds, shown as "02:05". An hour or more keeps counting minutes, so 4500000 ms shows
      // "75:00".
      videoHolder.durationText.setText(String.format("%02d:%02d",
          TimeUnit.MILLISECONDS.toMinutes(model.duration),
          TimeUnit.MILLISECONDS.toSeconds(model.duration) -
              TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(model.duration))));

      String size = model.size + "";
      DecimalFormat decimalFormat = new DecimalFormat("0.00");

      // The byte count is parsed back from its string form into a float.
      float b = Float.parseFloat(size);
      String hrSize = "";
      float k = b / 1024.0f;
      float m = b / 1048576.0f;
      float g = b / 1048576.0f / 1024.0f;

      // Units step at powers of 1024. 1572864 bytes is not below 1048576 but is below 1073741824,
      // so m = 1.5 and the text is "1.50 Mb". 512 bytes shows "0.50 Kb", and 1 TiB or more leaves
      // the text empty.
      if (b < 1024 * 1024)
        hrSize = decimalFormat.format(k) + " Kb";
      else if (b < 1024 * 1024 * 1024)
        hrSize = decimalFormat.format(m) + " Mb";
      else if (b < 1024L * 1024L * 1024L * 1024L)
        hrSize = decimalFormat.format(g) + " Gb";
      videoHolder.sizeText.setText(hrSize);

    }
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView thumbnail;
    public FontText durationText;
    public FontText sizeText;
    public ImageView checkIcon;
    public FontText nameText;


    public VideoViewHolder(View itemView) {
      super(itemView);

      LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);


      thumbnail = (ImageView) itemView.findViewById(R.id.thumb);

      ImageView imageMore = (ImageView) itemView.findViewById(R.id.extra);
      durationText = (FontText) itemView.findViewById(R.id.duration);
      sizeText = (FontText) itemView.findViewById(R.id.size);

      checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);

      nameText = (FontText) itemView.findViewById(R.id.name);


      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      itemView.setTag(itemView);
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a removal, and it is
        // passed on as is.
        listener.onItemClick(getAdapterPosition());
      }
    }

    @Override
    public boolean onLongClick(View v) {
      if (listener != null) {
        listener.onItemLongClick(getAdapterPosition());
      }
      // Consumes the long press, so no click follows it.
      return true;
    }
  }


  @Override
  public Filter getFilter() {
    return filter;
  }


}
