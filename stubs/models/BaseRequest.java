// Stands in for the Play-services client's callback with a status code (BaseGmsClient's inner proxy, not public
// in play-services-basement): the client calls isAvailable or dispatch.
package models;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class BaseRequest {
    public BaseRequest(ServiceHub hub, int statusCode, Bundle resolution) {
    }

    public abstract boolean isAvailable();

    public abstract void dispatch(ConnectionResult result);
}
