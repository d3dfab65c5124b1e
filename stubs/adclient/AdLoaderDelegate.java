// Stand-in for Google Mobile Ads' ad loader behind AdLoader: loadAd sends the mapped request.
package adclient;

import android.os.RemoteException;

public interface AdLoaderDelegate {
    void loadAd(AdRequestParcel request) throws RemoteException;
}
