// Stand-in for Google Mobile Ads' native ad: a placeholder built locally (headline, body, call to action, solid icon).
package adinternal;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import adformats.NativeAdContent;

public class NativeAdImpl extends NativeAdContent {
    public final Delegate delegate = new Delegate();
    public final Icon icon = new Icon();

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public String getBody() {
        return "Placeholder ad, built offline";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    public static class Delegate {
        public void destroy() throws RemoteException {
        }
    }

    public static class Icon {
        public final Drawable drawable = new ColorDrawable(0xFF1E88E5);
    }
}
