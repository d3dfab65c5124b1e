package app.ui;

import android.content.Context;

import com.zenlavex.hdvideo.mediaplayer.Myappclass;

public class InterstitialAdCallback extends g3.l_2 {
    public final Context context;

    public InterstitialAdCallback(Context context) {
        this.context = context;
    }

    // Ad failed to show.
    @Override
    public void b(g3.a_2 adError) {
        String TAG2 = "ComInter_FailedToShow_ " + adError;
        // Dropped so that showInterstitial won't reuse this ad. No reload is started here.
        InterstitialAds.interstitialAd = null;
        Myappclass.analytics.logEvent("ComInter_FailedToShow_" + adError.a, Myappclass.analyticsParams);
    }

    // Ad shown: preload the next one.
    @Override
    public void c() {
        Myappclass.analytics.logEvent("ComInter_onAdShowed", Myappclass.analyticsParams);
        InterstitialAds.interstitialShowing = true;
        // A new load starts while this ad is on screen, and it resets interstitialLoaded and
        // loadFailed to false.
        InterstitialAds.loadInterstitial(context);
    }

    // Ad closed: reload only if the last load failed.
    @Override
    public void a() {
        InterstitialAds.interstitialShowing = false;
        Myappclass.analytics.logEvent("ComInter_close_math_call", Myappclass.analyticsParams);
        // True means the preload started in c has already finished, so nothing more is needed.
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
