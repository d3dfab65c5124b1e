/*
 * Keeps a FloatingPlayer window on screen for as long as the service lives. onCreate builds the
 * player from the floating video layout and adds its root view to the window manager. onDestroy
 * releases the player controller and then takes the view away.
 */
package com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenlavex.hdvideo.mediaplayer.R;

import app.floating.FloatingPlayer;

/**
 * Shows the floating window of a folder's videos while it runs.
 */
public class FloatingVideoService extends Service {
    public FloatingPlayer floatingPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is handed out, so the service can only be started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatingPlayer = new FloatingPlayer(this, R.layout.layout_floating_video);
        floatingPlayer.windowManager.addView(floatingPlayer.rootView, floatingPlayer.layoutParams);
    }

    @Override
    public void onDestroy() {
        floatingPlayer.playerController.release();
        floatingPlayer.windowManager.removeView(floatingPlayer.rootView);
        super.onDestroy();
    }
}
