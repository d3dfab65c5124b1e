// Stand-in for Google Mobile Ads' app open ad size.
package g4;

public class cs2 {
    public static cs2 q() {
        return new cs2();
    }
}
