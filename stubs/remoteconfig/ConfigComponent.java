// Stands in for the Firebase Remote Config component: it holds the one default Remote Config instance.
package remoteconfig;

public final class ConfigComponent {
    public final RemoteConfigRef config = new RemoteConfigRef();

    public RemoteConfigRef get() {
        return config;
    }
}
