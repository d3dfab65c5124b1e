// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings and its Builder: the minimum fetch
// interval.
package com.google.firebase.remoteconfig;

import fetch.ConfigFetchHandler;

public final class FirebaseRemoteConfigSettings {
    public final long fetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static final class Builder {
        public long fetchIntervalSeconds = ConfigFetchHandler.DEFAULT_INTERVAL;
    }
}
