/*
 * Initializes process-wide statics when the application starts: the analytics client and one
 * shared, empty parameter Bundle for logEvent calls. It also keeps a reference to itself.
 */
package com.zenlavex.hdvideo.mediaplayer;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Myappclass extends Application {

    public static Myappclass instance;
    public static FirebaseAnalytics analytics;
    public static Bundle analyticsParams;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
        analyticsParams = new Bundle();
        // Assigned after analytics, so code that reaches instance will find analytics already set.
        instance = this;
    }


}
