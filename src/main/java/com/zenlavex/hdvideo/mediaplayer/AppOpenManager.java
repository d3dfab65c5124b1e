/*
 * Keeps one app-open ad cached and shows it when the app process comes back to the foreground. The
 * constructor registers for both per-activity callbacks, which track the activity to show on, and
 * process lifecycle events, which drive onStart and onPause. onStart shows a cached ad under four
 * hours old, unless an ad is already showing or an interstitial was showing at the last process
 * pause. If no usable ad is cached, onStart calls loadAd instead. A failed load switches the
 * shared ad unit to a second one for later attempts.
 */
package com.zenlavex.hdvideo.mediaplayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import app.ui.AppOpenCallback;
import app.ui.InterstitialAds;

import adclient.AdRequestBuilder;
import adclient.AdRequestParcel;
import adclient.AdapterCreator;
import adclient.AppOpenAdLoadCallbackWrapper;
import adclient.AppOpenAdManager;
import adclient.AppOpenAdManagerTask;
import adclient.AppOpenAdOrientation;
import adclient.AppOpenAdSize;
import adclient.ClientFactory;
import adclient.ClientLogger;
import adclient.ClientRegistry;
import adclient.RequestMapper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public static String adUnitId = InterstitialAds.adUnitIdAppOpen;
    public static AppOpenAd appOpenAd = null;
    public Myappclass myApp;
    /**
     * Millisecond timestamp of the last successful load. It stays 0 until an ad arrives.
     */
    public long loadTime = 0;

    public void loadAd() {
        // A fresh cached ad is reused, so no second request is sent.
        if (isAdAvailable()){
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // adUnitId is static, so every later loadAd uses the second unit. The shown code
                // never switches it back.
                adUnitId = InterstitialAds.adUnitId2;
            }
        };
        // Builds a request with a test device and loads a portrait app open ad
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParcel request = new AdRequestParcel(requestBuilder);
        // Either check throws NullPointerException with its message before any request is built.
        Preconditions.checkNotNull(myApp, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdapterCreator adapterCreator = new AdapterCreator();
        RequestMapper requestFactory = RequestMapper.instance;
        try {
            AppOpenAdSize adSize = AppOpenAdSize.create();
            ClientFactory client = ClientRegistry.instance.clientFactory;
            AppOpenAdManager adLoader = (AppOpenAdManager) new AppOpenAdManagerTask(client, myApp, adSize, adUnitId, adapterCreator).execute(myApp, false);
            AppOpenAdOrientation orientation = new AppOpenAdOrientation(1);
            // When the task returns null, nothing is requested and neither callback fires.
            if (adLoader != null) {
                adLoader.setOrientation(orientation);
                adLoader.setLoadCallback(new AppOpenAdLoadCallbackWrapper(loadCallback, adUnitId));
                adLoader.loadAd(requestFactory.map(myApp, request));
            }
        } catch (RemoteException e) {
            ClientLogger.warn("#007 Could not call remote method.", e);
        }
    }

    public AppOpenManager(Myappclass myApp) {
        this.myApp = myApp;
        this.myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public boolean isAdAvailable() {
        // Four hours is 14,400,000 ms. Before the first load, the null ad already fails the first
        // test.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When an ad is available but autoLoad is true, onStart neither shows an ad nor loads one.
        if(!isShowingAd && isAdAvailable()) {
            if(!InterstitialAds.autoLoad) {
                AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);
                // currentActivity is whichever activity was last started or resumed.
                appOpenAd.show(currentActivity);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        } else {
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Records whether an interstitial was on screen when the process paused, so the next
        // onStart skips the app-open ad.
        InterstitialAds.autoLoad = InterstitialAds.interstitialShowing;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}
