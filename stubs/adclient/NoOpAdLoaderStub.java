// Stand-in for Google Mobile Ads' no-op ad loader, used when building the real one fails: loadAd loads nothing.
package adclient;

public class NoOpAdLoaderStub implements AdLoaderDelegate {
    public NoOpAdLoaderStub(NoOpAdLoader core) {
    }

    @Override
    public void loadAd(AdRequestParcel request) {
    }
}
