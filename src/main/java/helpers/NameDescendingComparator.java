package helpers;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import java.util.Comparator;

import app.model.Album;

public class NameDescendingComparator implements Comparator<Album> {

    public NameDescendingComparator(MainActivity activity) {}

    @Override
    public int compare(Album f1, Album f2) {
        // TitleComparator reversed; a null name on either side compares equal.
        if (f1.folderName != null && f2.folderName != null) {
            return f2.folderName.compareTo(f1.folderName);
        }
        return 0;
    }
}
