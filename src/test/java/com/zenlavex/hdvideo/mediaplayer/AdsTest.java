/*
 * Tests interstitial and app-open ads through the static state of InterstitialAds and
 * AppOpenManager and the event names recorded in Myappclass.analytics.events. Because all of that
 * state is static, reset() clears it before each test, and one test calls it again partway
 * through. inOrder checks that the given names occur in the event list in that order, with any
 * other events allowed in between. The app-open tests create the manager and then push process
 * lifecycle events by hand, running the main looper one task at a time where the point in between
 * matters.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static androidx.lifecycle.Lifecycle.Event.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.InterstitialAdCallback;
import app.ui.InterstitialAds;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Interstitials, the app-open ad on the process's start, analytics. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Application app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    /**
     * This is the same list object across all tests, so it has to be emptied in reset().
     */
    List<String> events = Myappclass.analytics.events;

    @Before
    public void reset() {
        events.clear();
        InterstitialAds.interstitialAd = null;
        InterstitialAds.loadFailed = InterstitialAds.interstitialLoaded = InterstitialAds.interstitialShowing = false;
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
    }

    void inOrder(String... names) {
        // For events [A, B, A, C], calling inOrder(A, C) finds A at offset 0 (at = 0), then
        // searches [B, A, C] and finds C at 2 (at = 3). A repeated name must appear again after
        // the previous match.
        int at = -1;
        for (String n : names) {
            int next = events.subList(at + 1, events.size()).indexOf(n);
            assertTrue(n + " in " + events, next >= 0);
            at += next + 1;
        }
    }

    @Test
    public void splashLoadsInterstitialMainShowsItAndTheNextLoads() throws Exception {
        Activity splash = Start.launch(launcher);
        InterstitialAd first = InterstitialAds.interstitialAd;
        assertNotNull(first);
        assertTrue(Start.next(splash) instanceof MainActivity);
        // The load call appears twice because a new load starts when the ad shows, before it
        // closes.
        inOrder("ComInter_load_mathod_call", "ComInter_Loaded_success", "ComInter_show_math_call_main_act",
                "ComInter_showing_main_act", "ComInter_onAdShowed", "ComInter_load_mathod_call",
                "ComInter_close_math_call", "ComInter_close_inprogrese", "ComInter_Loaded_success");
        // The shown ad has been replaced by the one that was loaded afterwards.
        assertNotSame(first, InterstitialAds.interstitialAd);
        assertTrue(InterstitialAds.interstitialLoaded && !InterstitialAds.interstitialShowing);
    }

    @Test
    public void showReloadsAfterAFailedLoadAndWaitsForAPendingOne() {
        // With no ad and no failed load, a show only records the in-progress event, whose name
        // ends with the given tag.
        InterstitialAds.showInterstitial(app, "x"); // a load is pending
        idleMainLooper();
        assertNull(InterstitialAds.interstitialAd);
        // With loadFailed set, the show records a failure and starts a new load, which succeeds.
        InterstitialAds.loadFailed = true;
        InterstitialAds.showInterstitial(app, "y");
        idleMainLooper();
        inOrder("ComInter_showMath_inprogreas_x", "ComInter_showMath_failed_y", "ComInter_Loaded_success");
        reset();
        InterstitialAds.loadFailed = true;
        // The dismiss callback also loads again when the preload has failed.
        new InterstitialAdCallback(app).onAdDismissedFullScreenContent(); // closed after the preload failed: load again
        idleMainLooper();
        assertNotNull(InterstitialAds.interstitialAd);
    }

    @Test
    public void aShownAdIsNotShownAgainWhileTheNextOneLoads() {
        InterstitialAds.loadInterstitial(app);
        idleMainLooper();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        InterstitialAds.showInterstitial(activity, "x");
        // Each runOneTask runs exactly one queued main-looper task, which stops the flow between
        // the show and the close.
        shadowOf(Looper.getMainLooper()).runOneTask(); // shown: the next load starts
        shadowOf(Looper.getMainLooper()).runOneTask(); // closed before that load answers
        // This show comes while the next load is still pending. It records in-progress instead of
        // showing the used ad again.
        InterstitialAds.showInterstitial(activity, "y");
        inOrder("ComInter_showing_x", "ComInter_onAdShowed", "ComInter_close_inprogrese", "ComInter_showMath_inprogreas_y");
    }

    static void process(Lifecycle.Event... events) {
        // The cast to LifecycleRegistry lets the test push process events directly.
        for (Lifecycle.Event e : events) ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(e);
    }

    AppOpenManager appOpenManager() {
        // The initializer provider attaches ProcessLifecycleOwner to the application, which the
        // manager observes.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // the host starts it, as a device does
        assertSame(app, Myappclass.instance);
        AppOpenManager manager = new AppOpenManager(Myappclass.instance); // as MainActivity makes it
        // Moving the process to started and resumed makes the manager load an app-open ad, and
        // idling lets that load finish.
        process(ON_START, ON_RESUME);
        idleMainLooper();
        assertNotNull(AppOpenManager.appOpenAd);
        return manager;
    }

    @Test
    public void processStartLoadsThenShowsTheCachedAppOpenAd() {
        appOpenManager();
        AppOpenAd cached = AppOpenManager.appOpenAd;
        // A return to the foreground. One task shows the cached ad, and idling afterwards closes
        // it and loads the next one.
        process(ON_PAUSE, ON_STOP, ON_START);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppOpenManager.isShowingAd);
        idleMainLooper();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(AppOpenManager.appOpenAd); // closed: the next one loaded
        assertNotSame(cached, AppOpenManager.appOpenAd);
    }

    @Test
    public void appOpenAdSkippedAfterAnInterstitialAndReloadedAfterFourHours() {
        AppOpenManager manager = appOpenManager();
        AppOpenAd cached = AppOpenManager.appOpenAd;
        // While an interstitial is showing, the foreground return leaves the cached ad unshown and
        // unchanged.
        InterstitialAds.interstitialShowing = true;
        process(ON_PAUSE, ON_STOP, ON_START);
        idleMainLooper();
        assertSame(cached, AppOpenManager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        // Moving the load time back four hours makes the cached ad stale, so the next start loads
        // a new one.
        manager.loadTime -= 4 * 3600000L;
        process(ON_STOP, ON_START);
        idleMainLooper();
        assertNotSame(cached, AppOpenManager.appOpenAd);
    }

    @Test
    public void everyEventIsRecordedOfflineToo() throws Exception {
        // With no active network the app runs offline, yet events are still recorded.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        Start.launch(launcher);
        inOrder("net_Noconnect_offline", "ComInter_load_mathod_call", "ComInter_Loaded_success");
        assertFalse(events.toString().contains("firebas_")); // no remote config offline
    }
}
