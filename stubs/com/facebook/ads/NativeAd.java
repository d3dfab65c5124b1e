// Stand-in for Facebook Audience Network's NativeAd: no ad server here; the app builds one and never loads it.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }
}
