// Stands in for Remote Config's fetchAndActivate() step after a successful fetch (the name aside): activate.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ConfigFetchFailure implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfigRef remoteConfig;

    public ConfigFetchFailure(RemoteConfigRef remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void fetched) {
        return remoteConfig.a();
    }
}
