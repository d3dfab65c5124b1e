package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity owner;

    public GridSpanSizeLookup(MainActivity owner) {
        this.owner = owner;
    }

    // View type 1 takes one span, view type 2 takes three.
    @Override
    public int getSpanSize(int position) {
        int viewType = owner.folderAdapter.folders.get(position).viewType;
        // Other view types give -1, so folders may only hold types 1 and 2.
        if (viewType != 1) {
            return viewType != 2 ? -1 : 3;
        }
        return 1;
    }
}
