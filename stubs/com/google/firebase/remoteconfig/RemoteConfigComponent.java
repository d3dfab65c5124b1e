// Stands in for the Firebase Remote Config component (com.google.firebase.remoteconfig.RemoteConfigComponent): it
// holds the one default Remote Config instance.
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    public final FirebaseRemoteConfig config = new FirebaseRemoteConfig();

    public FirebaseRemoteConfig get() {
        return config;
    }
}
