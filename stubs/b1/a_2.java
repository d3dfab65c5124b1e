// Stand-in for Google Play services' Preconditions: i() is checkNotNull.
package b1;

public class a_2 {
    public static void i(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
