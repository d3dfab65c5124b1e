package com.zenlavex.hdvideo.mediaplayer;

import y0.d_2;
import y0.e_2;
import y0.i_2;
import y0.n_2;

/**
 * Routes only ON_START and ON_PAUSE to AppOpenManager. Calls with onAny true are ignored. With a
 * logger present, a call goes through only when logger.a returns true for that method name.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a_2 event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == e_2.a_2.ON_PAUSE) {
                if (!hasLogger || logger.a("onPause", 1)) {
                    this.mReceiver.onPause();
                }

            } else if (event == e_2.a_2.ON_START) {
                if (!hasLogger || logger.a("onStart", 1)) {
                    this.mReceiver.onStart();
                }

            }
        }
    }
}
