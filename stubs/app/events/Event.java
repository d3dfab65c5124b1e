// Stands in for a Firebase components event (not served).
package app.events;

public class Event<T> {
}
