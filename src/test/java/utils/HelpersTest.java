package utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.PrefsHelper;
import util.ViewIndexMapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    @Test
    public void formatTimeShowsMinutesAndFromAnHourUpHours() {
        // 125999 ms is 125 whole seconds, since the leftover 999 ms is dropped, giving 2 minutes
        // and 5 seconds.
        assertEquals("02:05", UiUtils.formatTime(125_999));
        // One second short of an hour still uses the minutes and seconds form.
        assertEquals("59:59", UiUtils.formatTime(3_599_000));
        // 3725000 ms is 1 hour, 2 minutes and 5 seconds, shown with an hours field.
        assertEquals("01:02:05", UiUtils.formatTime(3_725_000));
    }

    @Test
    public void prefsHelperKeepsWhatIsPut() {
        Application app = RuntimeEnvironment.getApplication();
        // Before anything is put, the given default is returned.
        assertEquals(0, PrefsHelper.getInt(app, "Pre_ASortType", 0));
        PrefsHelper.putInt(app, "Pre_ASortType", 3);
        assertEquals(3, PrefsHelper.getInt(app, "Pre_ASortType", 0));
    }

    @Test
    public void modesMapToTheToolbarChildren() {
        // 1 normal toolbar, 2 selection toolbar, 3 search toolbar
        assertEquals(0, ViewIndexMapper.toChildIndex(1));
        // For each of the three modes, the child index is the mode minus one.
        assertEquals(1, ViewIndexMapper.toChildIndex(2));
        assertEquals(2, ViewIndexMapper.toChildIndex(3));
    }
}
