/*
 * Runs the splash twice from the launcher intent: first with the system property remoteconfig.file
 * pointing at a properties file written here, then with no property set. The first run must log
 * success, fill the InterstitialAds ad fields and store the app-open id in default shared
 * preferences, and the player then follows random_video_play. The second run's fetch fails, yet
 * the stored id must be read back.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.ui.InterstitialAds;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash fetches remote config from the local "server" file and keeps the ad ids it gives. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fetchedIdsAreStoredAndReadBackWhenTheNextFetchFails() throws Exception {
        List<String> events = Myappclass.analytics.events;
        File server = new File(app.getFilesDir(), "remote.properties");
        try (FileWriter w = new FileWriter(server)) {
            // No banner key is written, and the check below expects adUnitIdBanner empty as the
            // last field of the joined string.
            w.write("random_video_play=1\nrandom_video_list=3\ngoogle_inter=inter-r\nAppOpen_Ad=open-r\ngoogle_inter_abid=abid-r\n");
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A static flag that outlives an activity; cleared so this launch loads the config.
        Splash_Screen11.adConfigLoaded = false;
        System.setProperty("remoteconfig.file", server.getPath());
        try {
            Start.launch(launcher);
        } finally {
            // Cleared in finally so the second launch, and later tests, find no server file.
            System.clearProperty("remoteconfig.file");
        }
        assertTrue(events.contains("firebas_success") && Splash_Screen11.adConfigLoaded);
        assertEquals("1|3|inter-r|abid-r|", InterstitialAds.screenTypeA + "|" + InterstitialAds.screenTypeB + "|"
                + InterstitialAds.adUnitIdInterstitial + "|" + InterstitialAds.adUnitId1 + "|" + InterstitialAds.adUnitIdBanner);
        assertEquals("open-r", PreferenceManager.getDefaultSharedPreferences(app).getString("AppOpen_Ad", null));

        // The player shows an interstitial with chance 1 in random_video_play.
        File f = Media.video("Movies/a.mp4", 2000);
        // With random_video_play at 1 the one-in-one draw always hits, so the interstitial event
        // must be logged.
        Robolectric.buildActivity(Activity_AllVideoPlay.class, new Intent().putExtra("filepath", f.getPath())).setup();
        assertTrue(events.contains("ComInter_show_math_call_AllVideoPlay"));

        // The next splash reads the stored ids back; its fetch fails with no server and keeps them.
        Splash_Screen11.adConfigLoaded = false;
        // A different value, so only reading the stored preference back can make the next
        // assertion pass.
        InterstitialAds.adUnitIdAppOpen = "default";
        events.clear();
        Start.launch(launcher);
        assertEquals("open-r", InterstitialAds.adUnitIdAppOpen);
        assertTrue(events.contains("firebas_failed"));
    }
}
