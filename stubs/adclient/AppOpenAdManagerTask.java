// Stand-in for Google Mobile Ads' app open ad manager creation: execute() gives a local AppOpenAdManager.
package adclient;

import android.content.Context;

public class AppOpenAdManagerTask {
    public AppOpenAdManagerTask(ClientFactory clientFactory, Context context, AppOpenAdSize adSize, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object execute(Context context, boolean flag) {
        return new AppOpenAdManager();
    }
}
