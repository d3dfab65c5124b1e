/*
 * Tests Splash_Screen11 started from the launcher intent: its window and animations, the delayed
 * move to MainActivity and how pausing holds it, the storage permission flow with its rationale,
 * Settings and confirmation dialogs, and the check on return from Settings. Static fields of the
 * splash are reset before each test because they outlive an activity. Dialog buttons are pressed
 * through click(), which idles the looper so each click's follow-up runs before the next check.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The splash from the launcher, its timer, its permission flow and the API proxy. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Order matters: the result arrays passed to onRequestPermissionsResult line up with these
     * entries.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Splash_Screen11.delayedNavPending = false;
        Splash_Screen11.rationaleCount = 0;
    }

    ActivityController<Splash_Screen11> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash_Screen11.class, launcher).setup();
    }

    static void idle(int ms) {
        // Advances the main looper clock by ms and runs what falls due, so the timings below are
        // exact.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void grantedSplashAnimatesWaitsWhilePausedThenOpensMain() {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<Splash_Screen11> c = launch();
        Splash_Screen11 splash = c.get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(splash.bounceAnimation.hasStarted() && splash.blinkAnimation.hasStarted()); // the logo bounces, the text blinks
        assertTrue(Proxy.isProxyClass(splash.apiService.getClass()));
        // Back is ignored while the splash waits.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        idle(3000);
        // Paused 3000 ms in; ten more seconds while paused start nothing.
        c.pause();
        idle(10000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        c.resume();
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The start comes 2000 ms after the resume and not before: nothing at 1900, MainActivity
        // at 2000.
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedAsksViaSettingsAndGrantedOpensMain() {
        Splash_Screen11 splash = launch().get();
        assertEquals(STORAGE.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        for (String p : STORAGE) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        // -1 is PERMISSION_DENIED for both; with a rationale allowed the splash offers Settings.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        click(DialogInterface.BUTTON_POSITIVE); // Settings
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        // Set when Settings is opened, so the result is checked on the return.
        assertTrue(splash.pendingPermissionCheck);
        // A second denial leads through Cancel to a confirmation whose Yes asks again, leaving a
        // dialog showing.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        click(DialogInterface.BUTTON_NEGATIVE); // Cancel: the confirmation
        click(DialogInterface.BUTTON_POSITIVE); // Yes: asked again (through Settings from API 30 on)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(DialogInterface.BUTTON_NEGATIVE); // Cancel
        click(DialogInterface.BUTTON_NEGATIVE); // No
        assertTrue(splash.isFinishing());

        splash = launch().get();
        shadowOf(app).grantPermissions(STORAGE);
        for (String p : STORAGE) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        // 0 is PERMISSION_GRANTED: the splash toasts and opens main within seven seconds.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        assertEquals("permission granted successfully", ShadowToast.getTextOfLatestToast());
        idle(7000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedWithoutRationaleAsksOnceThenSettingsAndTheReturnChecksOnce() {
        ActivityController<Splash_Screen11> c = launch();
        Splash_Screen11 splash = c.get();
        // With no rationale allowed, this first denial makes the splash ask once more.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1}); // denied at once, with no rationale
        Object asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(1, new String[]{STORAGE[0]}, new int[]{-1}); // asked again: denied again
        // The same request object shows the second denial asked nothing further.
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        click(DialogInterface.BUTTON_POSITIVE); // Settings
        c.pause();
        shadowOf(app).grantPermissions(STORAGE);
        // Granted while away, the return starts the timer; another pause and resume keeps the same
        // runnable instead of scheduling a second.
        c.resume();
        Runnable timer = splash.delayRunnable;
        c.pause().resume();
        assertSame(timer, splash.delayRunnable);
        idle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    static void click(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(button).performClick();
        // idle(0) runs only the work the click posted that is already due.
        idle(0);
    }
}
