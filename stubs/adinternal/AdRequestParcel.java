// Stand-in for Google Mobile Ads' internal ad request, built from AdRequestData.
package adinternal;

public class AdRequestParcel {
    public AdRequestParcel(AdRequestData data) {
    }
}
