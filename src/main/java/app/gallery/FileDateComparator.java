package app.gallery;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

	public FileDateComparator(StatusImagesFragment.LoadImagesTask loadImagesTask) {
	}

	// newest first
	@Override
	public int compare(Object obj, Object obj2) {
		File file = (File) obj;
		File file2 = (File) obj2;
		// Explicit comparisons avoid narrowing a long difference to int; equal times give 0.
		return file.lastModified() < file2.lastModified() ? 1 : file.lastModified() > file2.lastModified() ? -1 : 0;
	}
}
