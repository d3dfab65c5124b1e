// Stands in for the Firebase app runtime (FirebaseApp and its component container), which is not served: a
// singleton that needs no init provider and whose container holds the one Remote Config component.
package core;

import remoteconfig.ConfigComponent;

public final class AppRuntime {
    public static final AppRuntime instance = new AppRuntime();
    public Container container;

    public static AppRuntime getInstance() {
        return instance;
    }

    public synchronized void initialize() {
        if (container == null) {
            container = new Container();
        }
    }

    public static final class Container {
        public final ConfigComponent configComponent = new ConfigComponent();

        public <T> T getComponent(Class<T> type) {
            return type.cast(configComponent);
        }
    }
}
