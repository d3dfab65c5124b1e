// Stands in for a Firebase components event handler (not served).
package app.events;

public interface EventSubscriber<T> {
}
