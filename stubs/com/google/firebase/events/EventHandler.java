// Stands in for a Firebase components event handler (com.google.firebase.events.EventHandler).
package com.google.firebase.events;

public interface EventHandler<T> {
}
