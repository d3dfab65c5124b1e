/*
 * Shows Album folders in a RecyclerView with a name, a video count and an optional check mark, and
 * filters them by folder name. folders is the list on screen and allFolders is the unfiltered
 * source the filter rebuilds from. Row clicks and long clicks go to the ItemClickListener by
 * adapter position. toggleSelection keeps selectedFolders in step and reports its size to the same
 * listener.
 */
package app.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.customview.FontText;

import app.model.Album;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


  /**
   * Albums picked in selection mode; contains and remove rely on Album equality.
   */
  public List<Album> selectedFolders = new ArrayList<>();


  @Override
  public int getItemViewType(int position) {
    // Each Album supplies its own view type; only type 1 rows are filled in by onBindViewHolder.
    return folders.get(position).viewType;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Holders whose view type is not 1 are left as inflated.
    if (holder.getItemViewType() == 1) {
      Album model = folders.get(position);

      FolderViewHolder videoHolder = (FolderViewHolder) holder;


      // The global MainActivity.isSelectionMode flag is read at bind time, so a row shows a flag
      // change only once it is rebound.
      if (MainActivity.isSelectionMode) {
        videoHolder.checkIcon.setVisibility(View.VISIBLE);
        videoHolder.checkIcon.setImageResource(R.drawable.ic_unselect);
        if (selectedFolders.contains(model))
          videoHolder.checkIcon.setImageResource(R.drawable.ic_select);
        else videoHolder.checkIcon.setImageResource(R.drawable.ic_unselect);
      } else {

        videoHolder.checkIcon.setVisibility(View.GONE);
      }


      if (model.folderName != null) {
        videoHolder.nameText.setText(model.folderName);
      } else {
        // A null name shows the literal text "folder", and such an album never matches a non-empty
        // search.
        videoHolder.nameText.setText("folder");
      }


      // For example, an album with 3 entries shows "3 Videos".
      videoHolder.videoCountText.setText(model.videos.size() + " Videos");
    }
  }

  public void clearSelection() {
    // Starts a new empty selection and rebinds every row so all check marks reset.
    selectedFolders = new ArrayList<>();
    notifyDataSetChanged();
  }


  public void toggleSelection(int position) {

    // position is looked up in folders, the list as shown.
    if (selectedFolders.contains(folders.get(position)))
      selectedFolders.remove(folders.get(position));
    else selectedFolders.add(folders.get(position));
    if (selectedFolders.size() == 0) selectedFolders = new ArrayList<>();
    // Only the toggled row is rebound; the listener then gets the new count, e.g. 0 after the last
    // pick is removed.
    notifyItemChanged(position);
    if (listener != null) {
      listener.onSelectionChanged(selectedFolders.size());
    }

  }


  public ItemClickListener listener;


  public Filter filter = new Filter() {
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      List<Album> filteredList = new ArrayList<>();
      if (constraint == null || constraint.length() == 0) {
        filteredList.addAll(allFolders);
      } else {
        // The emptiness check runs before trimming, so a blank query such as "  " trims to "" and
        // matches every named album; " Cam " matches "Camera".
        String query = constraint.toString().toLowerCase().trim();
        for (Album item : allFolders) {
          if (item.folderName != null && item.folderName.toLowerCase().contains(query)) {
            filteredList.add(item);
          }
        }
      }
      FilterResults filterResults = new FilterResults();
      filterResults.values = filteredList;
      return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
      if (results.values != null) {
        // Runs on the UI thread and refills the shown list in place; since folders may be the
        // caller's list, that list changes too.
        folders.clear();
        folders.addAll((List) results.values);
        notifyDataSetChanged();
      }
    }
  };
  public List<Album> allFolders = new ArrayList<>();
  public List<Album> folders = new ArrayList<>();
  public FolderAdapter(Activity activity, List<Album> videos) {

    // folders keeps the caller's list itself, while allFolders is a copy taken now that later
    // filters read from.
    this.folders = videos;

    this.allFolders = new ArrayList<>(videos);
  }

  @Override
  public int getItemCount() {
    return folders.size();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The layout is picked from the global MainActivity.isGridView flag when a holder is created,
    // so existing holders keep their layout.
    View view = LayoutInflater.from(parent.getContext()).inflate(MainActivity.isGridView ? R.layout.row_folder_album_list : R.layout.row_folder_album_grid, null);

    return new FolderViewHolder(view);
  }


  public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public FontText nameText;
    public ImageView checkIcon;
    public FontText videoCountText;


    public FolderViewHolder(View itemView) {
      super(itemView);

      LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
      CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
      ImageView thumb = (ImageView) itemView.findViewById(R.id.thumb);


      nameText = (FontText) itemView.findViewById(R.id.name);

      checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);

      videoCountText = (FontText) itemView.findViewById(R.id.videos);

      ImageView imageMore = (ImageView) itemView.findViewById(R.id.extra);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      itemView.setTag(itemView);
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed,
        // and it is passed on as is.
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
