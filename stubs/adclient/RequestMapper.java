// Stand-in for Google Mobile Ads' request converter: no ad server here, so the request passes as it is.
package adclient;

import android.content.Context;

public class RequestMapper {
    public static final RequestMapper instance = new RequestMapper();

    public AdRequestParcel map(Context context, AdRequestParcel request) {
        return request;
    }
}
