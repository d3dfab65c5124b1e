// Stand-in for Google Mobile Ads' client logger: warn logs a warning.
package adclient;

import android.util.Log;

public class ClientLogger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
