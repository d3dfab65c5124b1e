/*
 * Checks the folder-list comparators and the folder adapter's text filter on hand-built Album
 * objects, with no files or providers involved. The album helper gives each album a video list of
 * nulls, so the size comparators see only a count. The filter helper starts the adapter's
 * asynchronous filter, pumps the main looper until the result callback fires, and then copies the
 * adapter's folder list for the assertions.
 */
package app.album;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.model.Album;
import app.ui.ListSizeComparator;
import app.ui.TitleComparator;
import app.ui2.FolderAdapter;
import helpers.NameDescendingComparator;
import helpers.SizeAscendingComparator;

/** The sort and filter rules of the folder lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderRulesTest {
    /**
     * Only the list's length counts for size ordering, so nulls are enough; album("Zoo", 3) has
     * three entries.
     */
    static Album album(String name, int videos) {
        Album a = new Album();
        a.folderName = name;
        a.videos = new ArrayList<>();
        for (int i = 0; i < videos; i++) a.videos.add(null);
        return a;
    }

    @Test
    public void sortsByNameEitherWayNullNamesEqualAndBySizeEitherWay() {
        // The sizes 1, 3 and 2 are chosen so that each size comparator can be told apart from the
        // others, and the null name tests how name comparators treat a missing name.
        Album cam = album("Camera", 1), zoo = album("Zoo", 3), none = album(null, 2);
        assertTrue(new TitleComparator(null).compare(cam, zoo) < 0);
        assertTrue(new NameDescendingComparator(null).compare(cam, zoo) > 0);
        // A null folder name compares equal to any name in both the ascending and the descending
        // name comparator.
        assertEquals(0, new TitleComparator(null).compare(cam, none));
        assertEquals(0, new NameDescendingComparator(null).compare(none, zoo));
        // SizeAscendingComparator puts 1 before 2, while ListSizeComparator.INSTANCE and
        // FolderSizeComparator.sizeComparator put the larger list first, so 1 sorts after 2 and 3
        // sorts before 2.
        assertTrue(new SizeAscendingComparator(null).compare(cam, none) < 0);
        assertTrue(ListSizeComparator.INSTANCE.compare(cam, none) > 0);
        assertTrue(FolderSizeComparator.sizeComparator.compare(zoo, none) < 0);
    }

    @Test
    public void filterMatchesTrimmedCaseInsensitiveSubstringsAndEmptyRestores() throws Exception {
        Album movies = album("Movies", 1), zoo = album("Zoo", 1), none = album(null, 1);
        FolderAdapter adapter = new FolderAdapter(null, new ArrayList<>(Arrays.asList(movies, zoo, none)));
        // " ZO " is trimmed and matched ignoring case, so only "Zoo" passes. "o" passes both named
        // albums but never the null name, and "" brings back all three in their first order.
        assertEquals(Arrays.asList(zoo), filter(adapter, " ZO "));
        assertEquals(Arrays.asList(movies, zoo), filter(adapter, "o"));
        assertEquals(Arrays.asList(movies, zoo, none), filter(adapter, ""));
    }

    static List<Album> filter(FolderAdapter adapter, String query) throws Exception {
        // A one-element array, because the lambda can only change state that is reachable through
        // an effectively final variable.
        final boolean[] done = {false};
        adapter.filter.filter(query, count -> done[0] = true);
        // Waits at most 200 rounds of 10 ms, about two seconds. Each round sleeps so the filter's
        // worker thread can run, then idles the main looper so the published result and the
        // callback run. If the time runs out, the list is returned as it stands.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Copied so that a later filter call cannot change a list that has already been returned.
        return new ArrayList<>(adapter.folders);
    }
}
