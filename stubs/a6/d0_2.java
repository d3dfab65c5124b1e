// Stands in for the Firebase restricted components container (not served): a = get, c = getProvider.
package a6;

public interface d0_2 extends n_2 {
    <T> T a(Class<T> type);

    <T> e6.b_2<T> c(Class<T> type);
}
