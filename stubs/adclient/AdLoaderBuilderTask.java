// Stand-in for Google Mobile Ads' AdLoader.Builder creation: execute() gives a local AdLoaderBuilderDelegate.
package adclient;

import android.content.Context;

public class AdLoaderBuilderTask {
    public AdLoaderBuilderTask(ClientFactory clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object execute(Context context, boolean flag) {
        return new AdLoaderBuilderDelegate();
    }
}
