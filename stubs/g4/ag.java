// Stand-in for Google Mobile Ads' native ad loaded listener wrapper: holds the listener.
package g4;

import s3.b_2;

public class ag {
    public final b_2.b_3 listener;

    public ag(b_2.b_3 listener) {
        this.listener = listener;
    }
}
