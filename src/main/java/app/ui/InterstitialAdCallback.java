package app.ui;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final Context context;

    public InterstitialAdCallback(Context context) {
        this.context = context;
    }

    // Ad failed to show.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Dropped so that showInterstitial won't reuse this ad. No reload is started here.
        InterstitialAds.interstitialAd = null;
        Myappclass.analytics.logEvent("ComInter_FailedToShow_" + adError.getCode(), Myappclass.analyticsParams);
    }

    // Ad shown: preload the next one.
    @Override
    public void onAdShowedFullScreenContent() {
        Myappclass.analytics.logEvent("ComInter_onAdShowed", Myappclass.analyticsParams);
        InterstitialAds.interstitialShowing = true;
        // A new load starts while this ad is on screen, and it resets interstitialLoaded and
        // loadFailed to false.
        InterstitialAds.loadInterstitial(context);
    }

    // Ad closed: reload only if the last load failed.
    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAds.interstitialShowing = false;
        Myappclass.analytics.logEvent("ComInter_close_math_call", Myappclass.analyticsParams);
        // True means the preload started in onAdShowedFullScreenContent has already finished, so
        // nothing more is needed.
        if (InterstitialAds.interstitialLoaded) {
            Myappclass.analytics.logEvent("ComInter_close_loaded_bool_true", Myappclass.analyticsParams);
        } else if (InterstitialAds.loadFailed) {
            Myappclass.analytics.logEvent("ComInter_close_failed_bool_false", Myappclass.analyticsParams);
            InterstitialAds.loadInterstitial(context);
        } else {
            Myappclass.analytics.logEvent("ComInter_close_inprogrese", Myappclass.analyticsParams);
        }
    }

}
