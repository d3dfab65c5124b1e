// Stand-in for Google Mobile Ads' InterstitialAd: no ad server here; load posts a local placeholder, show posts shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class InterstitialAd {
    // The shown/dismissed posting is the app-open stand-in's.
    private final AppOpenAd fullScreen = new AppOpenAd();

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreen.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        fullScreen.show(activity);
    }
}
