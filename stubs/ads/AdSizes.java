// Stand-in for Google Mobile Ads' AdSize (anchored adaptive banner size): the placeholder banner takes its own size.
package ads;

import android.content.Context;

public class AdSizes {
    public static AdSizes getAdaptiveSize(Context context, int width) {
        return new AdSizes();
    }
}
