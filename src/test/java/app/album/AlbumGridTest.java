/*
 * Robolectric tests that fill a fake "media" content provider with videos, start M_Activity and
 * check the album grid it shows. start drives the main looper in short steps so that background
 * loading can post its result. texts flattens a view tree's strings through Start.collect. The
 * tests check the empty state, the album order and the column count, and follow a tapped album
 * into ActivityVideoList.
 */
package app.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.hdvideo.mediaplayer.M_Activity;
import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.Media;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.Start;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import host.MediaStoreProvider;

/** The album grid: M_Activity started by its intent, hosting AlbumListFragment. */
@RunWith(RobolectricTestRunner.class)
public class AlbumGridTest {
    @Before
    public void setUp() {
        // Static fields of MainActivity outlive a single test, so they are reset before each one.
        MainActivity.isGridView = false;
        MainActivity.folderList = null;
        // Registers MediaStoreProvider under the "media" authority used by MediaStore URIs, so the
        // activity's queries reach the test data.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static Activity start() throws Exception {
        Activity a = Robolectric.buildActivity(M_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), M_Activity.class)).setup().get();
        // 25 rounds of a 20 ms sleep plus idling give background threads about half a second to
        // post their results to the main looper.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return a;
    }

    static String texts(View v) {
        List<String> t = new ArrayList<>();
        Start.collect(v, t);
        return String.join("|", t);
    }

    @Test
    public void showsTheAlbumsLargestFirstInThreeColumnsOrNoData() throws Exception {
        // With no videos added yet, the no-data view is shown.
        assertEquals(View.VISIBLE, start().findViewById(R.id.lin_nodata).getVisibility());
        for (String v : "Movies/a,Movies/b,Movies/c,DCIM/Camera/d,Zoo/e,Zoo/f".split(",")) Media.video(v + ".mp4", 1000);
        Activity a = start();
        View grid = a.findViewById(R.id.album_recyclerview);
        // Movies holds 3 videos, Zoo 2 and Camera 1, so the albums come largest first, each named
        // by its folder's last segment.
        assertEquals("Movies|3 Videos|Zoo|2 Videos|Camera|1 Videos", texts(grid));
        assertEquals(3, ((GridLayoutManager) ((androidx.recyclerview.widget.RecyclerView) grid).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.findViewById(R.id.lin_nodata).getVisibility());
    }

    @Test
    public void tappingAnAlbumOpensItsVideosForResult() throws Exception {
        for (String v : "Movies/a,Movies/b,DCIM/Camera/d".split(",")) Media.video(v + ".mp4", 1000);
        // Position 1 is Camera, because Movies, with two videos, comes first.
        Activity a = start();
        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.album_recyclerview))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because request codes started from fragments can
        // carry an index in the high bits.
        assertEquals(200, started.requestCode & 0xffff);
        Activity list = Robolectric.buildActivity(ActivityVideoList.class, started.intent).setup().get();
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("d.mp4") && !shown.contains("a.mp4"));
    }
}
