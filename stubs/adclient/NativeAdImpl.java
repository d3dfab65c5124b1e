// Stand-in for Google Mobile Ads' native ad: a placeholder built locally (headline, body, call to action, solid icon).
package adclient;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdImpl extends NativeAd {
    public final Delegate delegate = new Delegate();
    private final Icon icon = new Icon();

    /**
     * These texts are fixed here, whereas a native ad from the SDK returns the texts sent with the
     * ad response.
     */
    @Override
    public String getBody() {
        return "Placeholder ad, built offline";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    public static class Delegate {
        public void destroy() throws RemoteException {
        }
    }

    public static class Icon extends NativeAd.Image {
        private final Drawable drawable = new ColorDrawable(0xFF1E88E5);

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
