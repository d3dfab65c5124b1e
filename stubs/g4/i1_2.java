// Stand-in for Google Mobile Ads' internal ad request, built from h1_2.
package g4;

public class i1_2 {
    public i1_2(h1_2 builder) {
    }
}
