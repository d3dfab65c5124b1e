// Stands in for the measurement library's shaded supplier of one fixed instance (not served).
package app.holder;

public final class SingleProvider<T> implements Provider<T> {
    public final T instance;

    public SingleProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
