// Stand-in for Google Mobile Ads' LoadAdError: no ad server here, so no load fails and none is made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
