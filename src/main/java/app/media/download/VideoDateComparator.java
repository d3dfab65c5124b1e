/*
 * Orders files newest first by last-modified time, for sorting the video folder listing.
 */
package app.media.download;

import java.io.File;
import java.util.Comparator;

public class VideoDateComparator implements Comparator<File> {
    public VideoDateComparator(VideoFragment.LoadVideosTask loadVideosTask) {
    }

    @Override
    public int compare(File f1, File f2) {
        // Example: times 2000 and 1000 give -1, so the newer file sorts first; equal times give 0.
        int result = 0;
        if (f1.lastModified() < f2.lastModified()) {
            result = 1;
        } else if (f1.lastModified() > f2.lastModified()) {
            return -1;
        }
        return result;
    }
}
