// Stands in for a Firebase components event (com.google.firebase.events.Event).
package com.google.firebase.events;

public class Event<T> {
}
