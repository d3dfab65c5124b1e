// Stand-in for Google Mobile Ads' AdLoader: holds the loader delegate, the request mapper and the context.
package ads;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdRequest;
import adclient.RequestMapper;

public class AdLoader {
    public final Context context;
    public final Delegate delegate;
    public final RequestMapper requestMapper;

    public AdLoader(Context context, Delegate delegate, RequestMapper requestMapper) {
        this.context = context;
        this.delegate = delegate;
        this.requestMapper = requestMapper;
    }

    public interface Delegate {
        void loadAd(AdRequest request) throws RemoteException;
    }
}
