/*
 * Keeps a FloatingVideoWindow on screen for as long as the service lives. onCreate builds the
 * window from the floating video layout and adds its root view to the window manager. onDestroy
 * releases the window's player before removing that view.
 */
package com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenlavex.hdvideo.mediaplayer.R;

import app.floating.FloatingVideoWindow;

/**
 * Shows the floating window of the all-videos list while it runs.
 */
public class FloatingVideoService_allvideo extends Service {
    public FloatingVideoWindow floatingWindow;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no binder, so starting and stopping are the only ways to drive this
        // service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatingWindow = new FloatingVideoWindow(this, R.layout.layout_floating_video);
        floatingWindow.windowManager.addView(floatingWindow.rootView, floatingWindow.layoutParams);
    }

    @Override
    public void onDestroy() {
        floatingWindow.player.release();
        floatingWindow.windowManager.removeView(floatingWindow.rootView);
        super.onDestroy();
    }
}
