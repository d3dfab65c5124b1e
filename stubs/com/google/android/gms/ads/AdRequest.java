// Stand-in for Google Mobile Ads' AdRequest and its Builder: no ad server here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
