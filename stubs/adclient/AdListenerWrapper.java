// Stand-in for Google Mobile Ads' AdListener wrapper: offline loads never fail, so nothing is told to it.
package adclient;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public AdListenerWrapper(AdListener listener) {
    }
}
