// Stand-in for Google Mobile Ads' AdListener wrapper: offline loads never fail, so nothing is told to it.
package g4;

import g3.c_2;

public class ur2 {
    public ur2(c_2 listener) {
    }
}
