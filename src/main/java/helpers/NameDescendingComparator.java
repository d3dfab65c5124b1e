/*
 * Sorts albums by handing each pair to a new TitleComparator with the two arguments swapped, so
 * whatever order that comparator gives comes out backwards.
 */
package helpers;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import java.util.Comparator;

import app.model.Album;
import app.ui.TitleComparator;

public class NameDescendingComparator implements Comparator<Album> {

    public NameDescendingComparator(MainActivity activity) {}

    @Override
    public int compare(Album f1, Album f2) {
        // TitleComparator reversed.
        return new TitleComparator(null).compare(f2, f1);
    }
}
