// Stand-in for Google Mobile Ads' native ad loaded listener wrapper: holds the listener.
package adclient;

import nativead.NativeAd;

public class NativeAdListenerWrapper {
    public final NativeAd.OnLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnLoadedListener listener) {
        this.listener = listener;
    }
}
