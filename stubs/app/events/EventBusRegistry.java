// Stands in for the Firebase components subscriber interface (not served).
package app.events;

import java.util.concurrent.Executor;

public interface EventBusRegistry {
    <T> void subscribe(Class<T> type, Executor executor, EventSubscriber<? super T> subscriber);
}
