// Stand-in for Google Mobile Ads' AdListener: onAdFailedToLoad is never called offline.
package ads;

public abstract class AdListener {
    public void g() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
