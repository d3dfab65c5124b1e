// Stand-in for Google Mobile Ads' AdSize (anchored adaptive banner size): the placeholder banner takes its own size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
