// Stands in for a Firebase component descriptor (not served); it shows as the type it provides.
package app.di;

public final class Dependency<T> {
    public final Class<T> type;

    public Dependency(Class<T> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
