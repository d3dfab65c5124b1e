// Stands in for the Firebase components provider interface (not served), as a type only.
package e6;

public interface b_2<T> {
}
