// Stands in for FirebaseRemoteConfigSettings and its Builder: the minimum fetch interval.
package remoteconfig;

import fetch.ConfigImpl;

public final class ConfigSettings {
    public final long fetchIntervalSeconds;

    public ConfigSettings(Builder builder, Object unused) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static final class Builder {
        public long fetchIntervalSeconds = ConfigImpl.DEFAULT_INTERVAL;
    }
}
