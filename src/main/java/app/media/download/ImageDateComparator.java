package app.media.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by last-modified time; equal times give 0.
 */
public class ImageDateComparator implements Comparator {
    public ImageDateComparator(ImageFragment.LoadImagesTask loadImagesTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        int result = 0;
        // E.g. times 100 and 200 give 1, so the file at 200 sorts first.
        if (file.lastModified() < file2.lastModified()) {
            result = 1;
        } else if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return result;
    }
}
