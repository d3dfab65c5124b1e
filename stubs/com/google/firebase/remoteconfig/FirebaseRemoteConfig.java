// Stands in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): activate() takes
// up the values last fetched from the local "server" (see fetch.FetchTask), getString(key) answers from the active
// values, "" for a missing key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;
import java.util.concurrent.Executor;

import fetch.ConfigFetchHandler;

public final class FirebaseRemoteConfig {
    public final ConfigFetchHandler config = new ConfigFetchHandler();
    public final Executor executor = config.executor;
    public Properties values = new Properties();

    public synchronized Task<Boolean> activate() {
        boolean changed = !values.equals(config.cache.fetched);
        values = config.cache.fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        return values.getProperty(key, "");
    }
}
