package app.ui;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import java.util.Comparator;

import app.model.Album;

public class TitleComparator implements Comparator<Album> {

    public TitleComparator(MainActivity activity) {}

    @Override
    public int compare(Album f1, Album f2) {
        // A null name on either side makes the pair compare equal, so null names do not throw.
        if (f1.folderName != null && f2.folderName != null) {
            return f1.folderName.compareTo(f2.folderName);
        }
        return 0;
    }
}
