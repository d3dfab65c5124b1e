// Stand-in for Google Mobile Ads' NativeAd: the texts of a loaded ad; OnLoadedListener is told of a loaded ad.
package adformats;

public abstract class NativeAdContent {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnLoadedListener {
        void onLoaded(NativeAdContent nativeAd);
    }
}
