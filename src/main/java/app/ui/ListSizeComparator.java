package app.ui;

import java.util.Comparator;

import app.model.Album;

// Orders albums by number of videos, largest first.
public final class ListSizeComparator implements Comparator<Album> {

    public static final ListSizeComparator INSTANCE = new ListSizeComparator();

    @Override
    public final int compare(Album o1, Album o2) {
        // The arguments are swapped (o2 before o1) to give descending order; equal sizes compare
        // as 0.
        return Integer.valueOf(o2.videos.size()).compareTo(o1.videos.size());
    }
}
