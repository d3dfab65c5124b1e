// Stands in for the Play-services client (BaseGmsClient) and its connection-progress callbacks, which keep the
// last binding result reported to them.
package models;

import com.google.android.gms.common.ConnectionResult;

public class ServiceHub {
    public CallbacksAdapter callbacks;

    public static class CallbacksAdapter {
        public ConnectionResult result;

        public void onResult(ConnectionResult result) {
            this.result = result;
        }
    }
}
