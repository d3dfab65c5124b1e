package com.zenlavex.hdvideo.mediaplayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import app.ui.AppOpenCallback;
import app.ui.InterstitialAds;

import c4.f_2;

import g3.m_2;

import g4.bs2;
import g4.cs2;
import g4.h1_2;
import g4.i1_2;
import g4.jm2;
import g4.js2;
import g4.rs2;
import g4.u_2;
import g4.ws2;
import g4.xc;
import g4.ys2;

import i3.a_2;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Keeps one app open ad cached for up to four hours. It shows the ad when the process reaches
 * ON_START, unless an ad is already showing.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;
    public static String adUnitId = InterstitialAds.adUnitIdAppOpen;
    public static a_2 appOpenAd = null;
    public Myappclass myApp;
    public long loadTime = 0;

    public void loadAd() {
        // A fresh cached ad is kept rather than replaced.
        if (isAdAvailable()){
            return;
        }
        loadCallback = new a_2.a_3() {
            @Override
            public void b(a_2 ad) {
                AppOpenManager.appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
            @Override
            public void a(m_2 loadAdError) {
                String msg = "app open ffailed -->> "+loadAdError;
                // adUnitId is static, so after one failure every later load on any instance uses
                // adUnitId2. No retry happens here; the next ON_START loads again.
                adUnitId = InterstitialAds.adUnitId2;
            }
        };
        // Builds a request with a test device and loads a portrait app open ad
        h1_2 requestBuilder = new h1_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        i1_2 request = new i1_2(requestBuilder);
        b1.a_2.i(myApp, "Context cannot be null.");
        b1.a_2.i(adUnitId, "adUnitId cannot be null.");
        xc adapterCreator = new xc();
        bs2 requestFactory = bs2.a;
        try {
            cs2 adSize = cs2.q();
            ws2 client = ys2.a.c;
            u_2 adLoader = (u_2) new rs2(client, myApp, adSize, adUnitId, adapterCreator).d(myApp, false);
            js2 orientation = new js2(1);
            if (adLoader != null) {
                adLoader.W0(orientation);
                adLoader.G1(new jm2(loadCallback, adUnitId));
                adLoader.U(requestFactory.a(myApp, request));
            }
        } catch (RemoteException e) {
            f_2.Q2("#007 Could not call remote method.", e);
        }
    }

    public AppOpenManager(Myappclass myApp) {
        this.myApp = myApp;
        this.myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public boolean isAdAvailable() {
        // Four hours is 14400000 ms. Before any load, loadTime is 0 and appOpenAd is null, so this
        // is false.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // autoLoad copies interstitialShowing at each ON_PAUSE, so a start that follows a pause
        // taken while an interstitial was showing skips the app open ad. The else branch runs
        // loadAd, which returns early while an ad is still cached.
        if(!isShowingAd && isAdAvailable()) {
            if(!InterstitialAds.autoLoad) {
                AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);
                appOpenAd.b(currentActivity);
                appOpenAd.a(fullScreenContentCallback);
            }
        } else {
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        InterstitialAds.autoLoad = InterstitialAds.interstitialShowing;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one; the next start or
        // resume sets it again.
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
