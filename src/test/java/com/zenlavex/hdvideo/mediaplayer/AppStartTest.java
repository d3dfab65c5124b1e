/*
 * Launches the app from its launcher intent over three created videos and follows the started
 * activities until MainActivity opens. It then joins every text in the main window and checks the
 * folder rows: two videos in Movies, and one in DCIM/Camera, listed under its last path part,
 * Camera.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesMainScreenWithTheFolders() throws Exception {
        Media.video("Movies/a.mp4", 5000);
        Media.video("Movies/b.mp4", 7000);
        Media.video("DCIM/Camera/c.mp4", 9000);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenlavex.hdvideo.mediaplayer");
        // Start.launch runs the launcher activity, and Start.next builds the activity that it
        // started.
        Activity main = Start.next(Start.launch(launcher));
        assertTrue(main instanceof MainActivity);
        List<String> texts = new ArrayList<>();
        Start.collect(main.getWindow().getDecorView(), texts);
        String shown = String.join("|", texts);
        assertTrue(shown, shown.contains("Movies|2 Videos|Camera|1 Videos"));
    }
}
