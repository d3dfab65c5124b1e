// Stand-in for Google Mobile Ads' client API handle: no ad server here, so it carries nothing.
package g4;

public class ws2 {
}
