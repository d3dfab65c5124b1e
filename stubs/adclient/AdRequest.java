// Stand-in for Google Mobile Ads' internal ad request, built from AdRequestBuilder.
package adclient;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
