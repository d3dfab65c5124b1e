// Stand-in for Google Mobile Ads' AdError: no ad server here, so no show fails and none is made.
package g3;

public class a_2 {
    public int a;
}
