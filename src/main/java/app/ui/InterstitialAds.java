/*
 * Keeps one process-wide interstitial ad in static fields and runs its life cycle.
 * loadInterstitial requests an ad and records the outcome in interstitialAd, interstitialLoaded
 * and loadFailed. showInterstitial shows a held ad, restarts a failed load or does nothing while a
 * load is pending. The InterstitialAdCallback attached on success preloads the next ad once one is
 * shown. The class also holds shared static data other screens use: folders under Downloads, ad
 * unit ids, and the video and image lists handed between activities.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;

import java.io.File;
import java.util.ArrayList;

public class InterstitialAds {

    /**
     * Null when no ad is held; it is set only by a successful load and cleared by each new load,
     * by a failed load and by a failed show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Together with loadFailed this encodes three states: loaded, failed, or neither, which means
     * a load is in progress.
     */
    public static boolean interstitialLoaded = false;
    /**
     * InterstitialAdCallback sets this true when the ad shows and false when it is dismissed.
     */
    public static boolean interstitialShowing = false;
    public static boolean loadFailed = false;

    // File directories
    public static File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * These are computed from downloadDir once at class load, so a later change to downloadDir
     * does not move them.
     */
    public static final File appDir = new File(downloadDir, "Acme Clips");
    public static final File imageDir = new File(appDir, "Image File");
    public static final File videoDir = new File(appDir, "Video File");
    // Configuration
    public static String placementId = "_CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static boolean autoLoad = true;
    /**
     * VideoPlayClickListener and the popup's view action replace and fill this list just before
     * starting the player screen.
     */
    public static ArrayList<VideoItem> videos;

    public static ArrayList<ImageItem> images;
    public static String screenTypeA = "1";
    public static String screenTypeB = "1";
    // Fallback interstitial unit, used after a failed load
    public static String adUnitId1 = "/0000000000,0000000000/AD_UNIT_ID_1";
    public static String adUnitId2 = "/0000000000,0000000000/AD_UNIT_ID_2";
    public static String adUnitId3 = "/0000000000,0000000000/AD_UNIT_ID_3";
    public static String adUnitId4 = "/0000000000,0000000000/AD_UNIT_ID_4";
    public static String adUnitId5 = "/0000000000,0000000000/AD_UNIT_ID_5";

    public static String adUnitIdAppOpen = "/0000000000,0000000000/APP_OPEN_AD_UNIT_ID";
    public static String adUnitIdInterstitial = "/0000000000,0000000000/INTERSTITIAL_AD_UNIT_ID";
    public static String adUnitIdNative1 = "/0000000000,0000000000/NATIVE_1_AD_UNIT_ID";
    public static String adUnitIdNative0 = "/0000000000,0000000000/NATIVE_0_AD_UNIT_ID";
    public static String adUnitIdBanner = "/0000000000,0000000000/BANNER_AD_UNIT_ID";

    // Ad unit used by the next interstitial load
    public static String currentAdUnitId = "/0000000000,0000000000/INTERSTITIAL_AD_UNIT_ID";

    /**
     * Starts an asynchronous load whose result arrives later in one of the two callbacks, so
     * callers learn it only through the static fields.
     */
    public static void loadInterstitial(final Context context) {
        // Both flags are reset before the request, so a pending load reads as neither loaded nor
        // failed, which callers treat as in progress.
        // The held ad is dropped too: a load starts only when it is missing or already shown.
        interstitialAd = null;
        interstitialLoaded = false;
        loadFailed = false;
        // Captured so the failure callback can tell whether this request already used the fallback
        // unit, even if currentAdUnitId has changed since.
        final String requestedAdUnitId = currentAdUnitId;
        Myappclass.analytics.logEvent("ComInter_load_mathod_call", Myappclass.analyticsParams);

        // Builds a request with no targeting options.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(context, currentAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    // Load failed: switch to the fallback unit and retry while online.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Myappclass.analytics.logEvent("ComInter_failed_" + loadAdError.getCode(), Myappclass.analyticsParams);

                        interstitialAd = null;
                        loadFailed = true;
                        // Every later load uses the fallback unit until a load succeeds.
                        currentAdUnitId = adUnitId1;

                        // Retries immediately while connected. Offline, loadFailed stays true, so
                        // the next showInterstitial call starts a load.
                        // A failure of the fallback unit itself is not retried: the retries end there.
                        if (isNetworkAvailable(context) && !adUnitId1.equals(requestedAdUnitId)) {
                            Myappclass.analytics.logEvent("ComInter_failed_replace_ABid", Myappclass.analyticsParams);
                            // Trace: the main unit fails, requestedAdUnitId is the main id, so a
                            // retry runs with adUnitId1; if that fails too, requestedAdUnitId
                            // equals adUnitId1 and the chain stops with loadFailed true.
                            loadInterstitial(context);
                        }
                    }

                    // Load succeeded.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdObj) {
                        interstitialAd = interstitialAdObj;
                        Myappclass.analytics.logEvent("ComInter_Loaded_success", Myappclass.analyticsParams);
                        interstitialLoaded = true;
                        // Success restores the main unit, so the fallback is used only for loads
                        // made after a failure.
                        currentAdUnitId = adUnitIdInterstitial;
                        // The attached callback logs show, dismiss and failure, and starts the
                        // next load as soon as this ad appears.
                        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(context));
                    }
                });
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The string labels the calling placement in analytics event names. context must be an
     * Activity, because show casts it.
     */
    public static void showInterstitial(Context context, String string) {
        Myappclass.analytics.logEvent("ComInter_show_math_call_" + string, Myappclass.analyticsParams);
        Myappclass.analytics.logEvent("ComInter_show_math_call_" + "total", Myappclass.analyticsParams);

        // The branches follow the load states: ad held (show it), failed (reload now), or still
        // loading (skip the ad this time).
        if (interstitialAd != null) {
            Myappclass.analytics.logEvent("ComInter_showing_" + string, Myappclass.analyticsParams);
            Myappclass.analytics.logEvent("ComInter_showing_" + "total", Myappclass.analyticsParams);
            interstitialAd.show((Activity) context);
        } else if (loadFailed) {
            Myappclass.analytics.logEvent("ComInter_showMath_failed_" + string, Myappclass.analyticsParams);
            // Nothing is shown on this call; the new ad can only appear on a later call.
            loadInterstitial(context);
        } else {
            Myappclass.analytics.logEvent("ComInter_showMath_inprogreas_" + string, Myappclass.analyticsParams);
        }
    }
}
