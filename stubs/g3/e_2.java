// Stand-in for Google Mobile Ads' AdLoader: holds the request converter a, the context b and the loader c.
package g3;

import android.content.Context;
import android.os.RemoteException;

import g4.bs2;
import g4.i1_2;

public class e_2 {
    public final bs2 a;
    public final Context b;
    public final Loader c;

    public e_2(Context context, Loader loader, bs2 converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }

    public interface Loader {
        void U(i1_2 request) throws RemoteException;
    }
}
