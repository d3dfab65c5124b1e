package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zenlavex.hdvideo.mediaplayer.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // Ad closed: drop the shown ad and load the next one.
    @Override
    public void onAdDismissedFullScreenContent() {
        // Both static fields are reset before loadAd runs, so the new load starts with no ad held
        // and none marked showing.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    // Ad failed to show: nothing to do.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    // Ad shown.
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
