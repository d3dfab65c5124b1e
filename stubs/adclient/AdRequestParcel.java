// Stand-in for Google Mobile Ads' internal ad request, built from AdRequestBuilder.
package adclient;

public class AdRequestParcel {
    public AdRequestParcel(AdRequestBuilder builder) {
    }
}
