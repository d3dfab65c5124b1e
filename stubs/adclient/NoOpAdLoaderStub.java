// Stand-in for Google Mobile Ads' no-op ad loader, used when building the real one fails: loadAd loads nothing.
package adclient;

import ads.AdLoader;

public class NoOpAdLoaderStub implements AdLoader.Delegate {
    public NoOpAdLoaderStub(NoOpAdLoader core) {
    }

    @Override
    public void loadAd(AdRequest request) {
    }
}
