// Stands in for the Firebase app (com.google.firebase.FirebaseApp) and its component container, which are not
// served: a singleton that needs no init provider and whose container holds the one Remote Config component.
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    public static final FirebaseApp instance = new FirebaseApp();
    public Container container;

    public static FirebaseApp getInstance() {
        return instance;
    }

    public synchronized void initialize() {
        if (container == null) {
            container = new Container();
        }
    }

    public static final class Container {
        public final RemoteConfigComponent configComponent = new RemoteConfigComponent();

        public <T> T getComponent(Class<T> type) {
            return type.cast(configComponent);
        }
    }
}
