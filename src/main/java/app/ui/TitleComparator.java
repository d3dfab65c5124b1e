package app.ui;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import java.util.Comparator;

import model.Album;

public class TitleComparator implements Comparator<Album> {

    public TitleComparator(MainActivity activity) {}

    @Override
    public int compare(Album f1, Album f2) {
        // A null title on either side makes the pair compare equal, so null titles do not throw.
        if (f1.title != null && f2.title != null) {
            return f1.title.compareTo(f2.title);
        }
        return 0;
    }
}
