// Stand-in for Google Mobile Ads' app open ad manager creation: d() gives a local u_2.
package g4;

import android.content.Context;

public class rs2 {
    public rs2(ws2 client, Context context, cs2 adSize, String adUnitId, xc adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new u_2();
    }
}
