/*
 * Sorts by descending last-modified time: a file stamped 2000 sorts before one stamped 1000, and
 * equal stamps compare as 0.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator<File> {

	public FileDateComparator(StatusImagesFragment.LoadImagesTask loadImagesTask) {
	}

	// newest first
	@Override
	public int compare(File f1, File f2) {
		return f1.lastModified() < f2.lastModified() ? 1 : f1.lastModified() > f2.lastModified() ? -1 : 0;
	}
}
