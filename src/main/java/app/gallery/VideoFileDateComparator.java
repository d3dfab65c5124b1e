/*
 * Comparator used by VideoListFragment.LoadVideosTask to order a directory listing by
 * last-modified time.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

// Orders files newest first
public class VideoFileDateComparator implements Comparator<File> {

		/**
		 * The task argument is ignored.
		 */
		public VideoFileDateComparator(VideoListFragment.LoadVideosTask task) {
		}

		@Override
		public int compare(File f1, File f2) {
			// Explicit comparisons avoid subtracting the long times. For f1 at 1000 and f2 at
			// 2000, this returns 1, so f2 sorts first.
			if (f1.lastModified() < f2.lastModified()) {
				return 1;
			} else if (f1.lastModified() > f2.lastModified()) {
				return -1;
			} else {
				// Equal times give 0, and the stable Arrays.sort keeps such files in their listing
				// order.
				return 0;
			}
		}
	}
