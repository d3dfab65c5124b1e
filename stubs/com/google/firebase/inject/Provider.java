// Stands in for the Firebase components provider interface (com.google.firebase.inject.Provider): a deferred
// supplier.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
