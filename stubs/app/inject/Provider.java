// Stands in for the Firebase components provider interface (not served): a deferred supplier.
package app.inject;

public interface Provider<T> {
    T get();
}
