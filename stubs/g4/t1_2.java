// Stand-in for Google Mobile Ads' no-op ad loader, used when building the real one fails: U loads nothing.
package g4;

import g3.e_2;

public class t1_2 implements e_2.Loader {
    public t1_2(u1_2 core) {
    }

    @Override
    public void U(i1_2 request) {
    }
}
