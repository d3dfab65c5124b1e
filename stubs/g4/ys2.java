// Stand-in for Google Mobile Ads' client registry: the one instance a and its client c.
package g4;

public class ys2 {
    public static final ys2 a = new ys2();
    public final ws2 c = new ws2();
}
