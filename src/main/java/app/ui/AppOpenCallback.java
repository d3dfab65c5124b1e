package app.ui;

import com.zenlavex.hdvideo.mediaplayer.AppOpenManager;

public class AppOpenCallback extends g3.l_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // Ad closed: drop the shown ad and load the next one.
    @Override
    public void a() {
        // Both static fields are reset before loadAd runs, so the new load starts with no ad held
        // and none marked showing.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    // Ad failed to show: nothing to do.
    @Override
    public void b(g3.a_2 adError) {
    }

    // Ad shown.
    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
