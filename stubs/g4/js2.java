// Stand-in for Google Mobile Ads' app open orientation (1 = portrait).
package g4;

public class js2 {
    public js2(int orientation) {
    }
}
