// Stand-in for Google Mobile Ads' LoadAdError: no ad server here, so no load fails and none is made.
package g3;

public class m_2 {
    public int a;
}
