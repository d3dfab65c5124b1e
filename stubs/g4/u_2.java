// Stand-in for Google Mobile Ads' app open ad manager: no ad server here; U posts a loaded placeholder ad.
package g4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import i3.a_2;

public class u_2 {
    private jm2 listener;

    public void W0(js2 orientation) throws RemoteException {
    }

    public void G1(jm2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void U(i1_2 request) throws RemoteException {
        final jm2 l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.callback.b(new a_2()));
    }
}
