// Stand-in for Google Mobile Ads' app open load listener wrapper: holds the callback.
package g4;

import i3.a_2;

public class jm2 {
    public final a_2.a_3 callback;

    public jm2(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }
}
