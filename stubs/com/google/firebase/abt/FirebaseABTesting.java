// Stands in for Firebase A/B testing (com.google.firebase.abt.FirebaseABTesting), one instance per origin (not
// served), as a type only.
package com.google.firebase.abt;

public class FirebaseABTesting {
}
