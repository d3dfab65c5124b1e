// Stands in for the measurement library's shaded supplier interface (not served).
package app.holder;

public interface Provider<T> {
    T get();
}
