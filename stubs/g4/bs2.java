// Stand-in for Google Mobile Ads' request converter: no ad server here, so the request passes as it is.
package g4;

import android.content.Context;

public class bs2 {
    public static final bs2 a = new bs2();

    public i1_2 a(Context context, i1_2 request) {
        return request;
    }
}
