// Stand-in for Google Mobile Ads' AdLoader.Builder: no ad server here; the loader from b() posts a placeholder native ad.
package g4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import g3.e_2;

public class q_2 {
    private ag nativeListener;

    public void Q1(ag nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void l0(ur2 adListener) throws RemoteException {
    }

    public e_2.Loader b() throws RemoteException {
        final ag l = nativeListener;
        return request -> new Handler(Looper.getMainLooper()).post(() -> l.listener.a(new zf()));
    }
}
