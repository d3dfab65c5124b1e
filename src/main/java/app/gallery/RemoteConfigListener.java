/*
 * Runs when the remote config fetch task completes, on success and on failure. On success, config
 * values are read after activate is requested. Five ad unit ids are compared with the
 * InterstitialAds statics and saved to Splash_Screen11.prefs only when they differ. Four more ids
 * and two screen-type strings are copied unconditionally. Both Splash_Screen11 loaded flags are
 * set to true before any value is read. All state touched here is static.
 */
package app.gallery;

import android.content.SharedPreferences;

import app.ui.InterstitialAds;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles completion of the remote config task. When task.isSuccessful() is true, it logs the success event
 * and copies ad ids into InterstitialAds statics. Otherwise it logs only the failure event.
 */
public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    /**
     * The splash screen argument is not stored; everything this listener changes is reached
     * through static fields.
     */
    public RemoteConfigListener(Splash_Screen11 splashScreen11) {
    }

    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Boolean isFetchSuccessful = task.getResult();
            Splash_Screen11.remoteConfig.activate();
            Myappclass.analytics.logEvent("firebas_success", Myappclass.analyticsParams);
            Splash_Screen11.adConfigLoaded = true;
            Splash_Screen11.remoteConfigFetched = true;
            InterstitialAds.screenTypeA = Splash_Screen11.remoteConfig.getString("random_video_play");
            InterstitialAds.screenTypeB = Splash_Screen11.remoteConfig.getString("random_video_list");

            // Appending "" yields a String even when getString returns null, turning it into
            // "null". The equals call below is therefore made on a non-null value.
            String small_native_banner = Splash_Screen11.remoteConfig.getString("google_small_native") + "";
            // For example, if adUnitIdNative1 is "x" and the fetched value is "x", nothing is
            // written. If the fetched value is "y", both the static and the pref become "y". The
            // pref key is the same as the config key.
            if (!small_native_banner.equals(InterstitialAds.adUnitIdNative1)) {
                InterstitialAds.adUnitIdNative1 = small_native_banner;
                SharedPreferences.Editor editor = Splash_Screen11.prefs.edit();
                editor.putString("google_small_native", small_native_banner);
                // commit writes synchronously on this thread. Each changed id gets its own editor
                // and commit.
                editor.commit();
            }

            String banner_native_big = Splash_Screen11.remoteConfig.getString("google_native_big") + "";
            if (!banner_native_big.equals(InterstitialAds.adUnitIdNative0)) {
                InterstitialAds.adUnitIdNative0 = banner_native_big;
                SharedPreferences.Editor editor = Splash_Screen11.prefs.edit();
                editor.putString("google_native_big", banner_native_big);
                editor.commit();
            }

            String adaptivebaner = Splash_Screen11.remoteConfig.getString("google_banner_adaptive") + "";
            if (!adaptivebaner.equals(InterstitialAds.adUnitIdBanner)) {
                InterstitialAds.adUnitIdBanner = adaptivebaner;
                SharedPreferences.Editor editor = Splash_Screen11.prefs.edit();
                editor.putString("google_banner_adaptive", adaptivebaner);
                editor.commit();
            }

            String appOpenId = Splash_Screen11.remoteConfig.getString("AppOpen_Ad") + "";
            if (!appOpenId.equals(InterstitialAds.adUnitIdAppOpen)) {
                InterstitialAds.adUnitIdAppOpen = appOpenId;
                SharedPreferences.Editor editor = Splash_Screen11.prefs.edit();
                editor.putString("AppOpen_Ad", appOpenId);
                editor.commit();
            }

            String google_inter_id = Splash_Screen11.remoteConfig.getString("google_inter") + "";
            if (!google_inter_id.equals(InterstitialAds.adUnitIdInterstitial)) {
                InterstitialAds.adUnitIdInterstitial = google_inter_id;
                SharedPreferences.Editor editor = Splash_Screen11.prefs.edit();
                editor.putString("google_inter", google_inter_id);
                editor.commit();
            }
            // These four ids are replaced on every success without comparison and are not saved to
            // prefs, so they hold only for the running process.
            InterstitialAds.adUnitId1 = Splash_Screen11.remoteConfig.getString("google_inter_abid") + "";
            InterstitialAds.adUnitId2 = Splash_Screen11.remoteConfig.getString("AppOpen_Ad_abid") + "";
            InterstitialAds.adUnitId3 = Splash_Screen11.remoteConfig.getString("google_small_native_abid") + "";
            InterstitialAds.adUnitId5 = Splash_Screen11.remoteConfig.getString("google_banner_adaptive_abid") + "";
            return;
        }
        // Reached only when the task failed, because the success branch returns. The statics and
        // prefs keep their earlier values.
        Myappclass.analytics.logEvent("firebas_failed", Myappclass.analyticsParams);
    }
}
