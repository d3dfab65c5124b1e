// Stand-in for Google Mobile Ads' AdSize (anchored adaptive banner size): the placeholder banner takes its own size.
package g3;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
