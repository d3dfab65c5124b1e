// Stand-in for Google Mobile Ads' app open ad manager: no ad server here; loadAd posts a loaded placeholder ad.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {
    private AppOpenAdLoadCallbackWrapper listener;

    public void setOrientation(AppOpenAdOrientation orientation) throws RemoteException {
    }

    public void setLoadCallback(AppOpenAdLoadCallbackWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        final AppOpenAdLoadCallbackWrapper l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.callback.onAdLoaded(new AppOpenAd()));
    }
}
