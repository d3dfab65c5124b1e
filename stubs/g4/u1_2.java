// Stand-in for Google Mobile Ads' empty loader core, wrapped by t1_2.
package g4;

public class u1_2 {
}
