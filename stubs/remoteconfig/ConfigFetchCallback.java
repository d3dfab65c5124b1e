// Stands in for Remote Config's setConfigSettingsAsync step: it stores the settings' minimum fetch interval.
package remoteconfig;

import java.util.concurrent.Callable;

public final class ConfigFetchCallback implements Callable<Void> {
    public final RemoteConfigRef remoteConfig;
    public final ConfigSettings settings;

    public ConfigFetchCallback(RemoteConfigRef remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.config.settings.prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.fetchIntervalSeconds).commit();
        return null;
    }
}
