/*
 * Registers event handlers per event class, each paired with the executor it should run on.
 * subscribe is synchronized, so the plain HashMap of classes only changes under the bus's lock,
 * while each class's own handler map is concurrent.
 */
package app.di;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.ConcurrentHashMap;

public class EventBus implements Subscriber, Publisher {
  public final java.util.concurrent.Executor executor;
  public final java.util.Map<java.lang.Class<?>, ConcurrentHashMap<EventHandler<java.lang.Object>, java.util.concurrent.Executor>> listeners;
  public java.util.Queue<Event<?>> eventQueue;

  public EventBus(java.util.concurrent.Executor executor) {
    this.listeners = new java.util.HashMap();
    this.eventQueue = new java.util.ArrayDeque();
    this.executor = executor;
  }

  @Override
  public synchronized <T> void subscribe(final java.lang.Class<T> cls, final java.util.concurrent.Executor executor, final EventHandler<? super T> eventHandler) {
    if (!this.listeners.containsKey(cls)) {
      this.listeners.put(cls, new ConcurrentHashMap());
    }
    // Subscribing the same handler again for a class replaces its executor rather than adding a
    // second entry.
    this.listeners.get(cls).put((EventHandler<java.lang.Object>) eventHandler, executor);
  }
}
