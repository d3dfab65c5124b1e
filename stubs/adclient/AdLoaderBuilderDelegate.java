// Stand-in for Google Mobile Ads' AdLoader.Builder: no ad server here; the loader from build() posts a placeholder native ad.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class AdLoaderBuilderDelegate {
    private NativeAdListenerWrapper nativeListener;

    public void setNativeAdListener(NativeAdListenerWrapper nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
    }

    public AdLoaderDelegate build() throws RemoteException {
        final NativeAdListenerWrapper l = nativeListener;
        return request -> new Handler(Looper.getMainLooper()).post(() -> l.listener.onNativeAdLoaded(new NativeAdImpl()));
    }
}
