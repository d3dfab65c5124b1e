// Stand-in for Google Mobile Ads' LoadAdError: no ad server here, so no load fails and none is made.
package ads;

public class LoadAdError {
    public int a;
}
