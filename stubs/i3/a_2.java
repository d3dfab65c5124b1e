// Stand-in for Google Mobile Ads' AppOpenAd: no ad server here; b() posts shown then dismissed to the callback.
package i3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import g3.l_2;
import g3.m_2;

public class a_2 {
    private l_2 callback;

    public void a(l_2 callback) {
        this.callback = callback;
    }

    // Callers set the callback after b(), so it is read when the posted calls run.
    public void b(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.c();
            }
        });
        handler.post(() -> {
            if (callback != null) {
                callback.a();
            }
        });
    }

    public abstract static class a_3 {
        public abstract void b(a_2 ad);

        public abstract void a(m_2 loadAdError);
    }
}
