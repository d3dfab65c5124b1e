// Stands in for the Firebase components factory interface (com.google.firebase.components.ComponentFactory):
// builds a component from a container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
