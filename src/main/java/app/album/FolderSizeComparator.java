/*
 * Orders albums by video count from most to fewest, through one shared static instance.
 */
package app.album;

import java.util.Comparator;

import app.model.Album;

public final class FolderSizeComparator implements Comparator<Album> {
    public static final FolderSizeComparator sizeComparator = new FolderSizeComparator();

    @Override
    public final int compare(Album o1, Album o2) {
        // Arguments swapped: 5 against 2 videos gives negative, so five comes first.
        return Integer.valueOf(o2.videos.size()).compareTo(Integer.valueOf(o1.videos.size()));
    }
}
