// Stand-in for Google Mobile Ads' app open ad size: create() gives the size an app open ad is loaded with.
package adclient;

public class AppOpenAdSize {
    public static AppOpenAdSize create() {
        return new AppOpenAdSize();
    }
}
