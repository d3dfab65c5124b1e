// Stand-in for Google Mobile Ads' AdLoader.Builder creation: d() gives a local q_2.
package g4;

import android.content.Context;

public class us2 {
    public us2(ws2 client, Context context, String adUnitId, xc adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new q_2();
    }
}
