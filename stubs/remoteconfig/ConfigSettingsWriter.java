// Stands in for Remote Config's setConfigSettingsAsync step: it stores the settings' minimum fetch interval.
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class ConfigSettingsWriter implements Callable<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsWriter(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Writes only the minimum fetch interval, unlike Remote Config, which also stores the
        // fetch timeout.
        remoteConfig.config.settings.prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.fetchIntervalSeconds).commit();
        return null;
    }
}
