// Stands in for the Firebase components publisher interface (com.google.firebase.events.Publisher); nothing
// publishes here.
package com.google.firebase.events;

public interface Publisher {
}
