// Stand-in for Google Mobile Ads' AdRequest and its Builder: no ad server here, so a request carries nothing.
package ads;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}
