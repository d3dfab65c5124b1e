// Stand-in for Google Mobile Ads' AdError: no ad server here, so no show fails and none is made.
package com.google.android.gms.ads;

public class AdError {
    private int code;

    public int getCode() {
        return code;
    }
}
