// Stands in for the Firebase components subscriber interface (com.google.firebase.events.Subscriber). The served
// firebase-components is not used: its Subscriber and Publisher ask app.di.EventBus for methods it does not have.
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
