// Stand-in for Google Mobile Ads' InterstitialAd: no ad server here; a load posts a local placeholder, d() posts shown then dismissed.
package o3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g3.f_2;
import g3.l_2;

public class a_2 {
    // The shown/dismissed posting is the app-open stand-in's.
    private final i3.a_2 fullScreen = new i3.a_2();

    public static void a(Context context, String adUnitId, f_2 adRequest, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(l_2 callback) {
        fullScreen.a(callback);
    }

    public void d(Activity activity) {
        fullScreen.b(activity);
    }
}
