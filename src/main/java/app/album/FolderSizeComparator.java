package app.album;

import java.util.Comparator;

import app.model.Album;

public final class FolderSizeComparator implements Comparator {
    public static final FolderSizeComparator sizeComparator = new FolderSizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Arguments are swapped so albums with more videos sort first.
        return Integer.valueOf(((Album) obj2).videos.size()).compareTo(Integer.valueOf(((Album) obj).videos.size()));
    }
}
