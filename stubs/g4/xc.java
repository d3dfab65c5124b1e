// Stand-in for Google Mobile Ads' mediation adapter creator: no mediation here.
package g4;

public class xc {
}
