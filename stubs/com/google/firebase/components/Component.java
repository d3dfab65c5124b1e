// Stands in for a Firebase component descriptor (com.google.firebase.components.Component); it shows as the type
// it provides.
package com.google.firebase.components;

public final class Component<T> {
    public final Class<T> type;

    public Component(Class<T> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
