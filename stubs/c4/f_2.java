// Stand-in for Google Mobile Ads' client logger: Q2 logs a warning.
package c4;

import android.util.Log;

public class f_2 {
    public static void Q2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
