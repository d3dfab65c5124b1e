// Stand-in for Google Mobile Ads' native ad: a placeholder built locally (headline, body, call to action, solid icon).
package g4;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import s3.b_2;

public class zf extends b_2 {
    public final Delegate a = new Delegate();
    public final Image c = new Image();

    @Override
    public String a() {
        return "Placeholder ad, built offline";
    }

    @Override
    public String b() {
        return "Open";
    }

    @Override
    public String c() {
        return "Test ad";
    }

    public static class Delegate {
        public void l() throws android.os.RemoteException {
        }
    }

    public static class Image {
        public final Drawable b = new ColorDrawable(0xFF1E88E5);
    }
}
