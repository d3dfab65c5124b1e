// Stand-in for Google Mobile Ads' AdRequest and its Builder: no ad server here, so a request carries nothing.
package g3;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
