// Stands in for the measurement library's shaded supplier helpers (not served): memoize.
package util;

import app.holder.Provider;

public final class Providers {
    // The first get() asks the delegate once; every later get() answers the same value.
    public static <T> Provider<T> memoize(final Provider<T> delegate) {
        return new Provider<T>() {
            public boolean done;
            public T value;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
