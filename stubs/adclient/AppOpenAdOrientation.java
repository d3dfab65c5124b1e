// Stand-in for Google Mobile Ads' app open orientation (1 = portrait).
package adclient;

public class AppOpenAdOrientation {
    public AppOpenAdOrientation(int orientation) {
    }
}
