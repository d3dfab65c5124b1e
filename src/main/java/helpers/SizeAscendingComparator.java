/*
 * Passes the two albums to the shared ListSizeComparator instance in swapped order, so the result
 * is the exact reverse of that comparator's ordering.
 */
package helpers;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

import java.util.Comparator;

import app.model.Album;
import app.ui.ListSizeComparator;

// Orders albums by number of videos, smallest first.
public class SizeAscendingComparator implements Comparator<Album> {

    public SizeAscendingComparator(MainActivity activity) {}

    @Override
    public int compare(Album o1, Album o2) {
        return ListSizeComparator.INSTANCE.compare(o2, o1);
    }
}
