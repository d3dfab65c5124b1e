// Stands in for the Firebase components publisher interface (not served); nothing publishes here.
package app.events;

public interface EventPoster {
}
