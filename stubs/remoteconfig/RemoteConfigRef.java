// Stands in for Firebase Remote Config (FirebaseRemoteConfig): a() activates the values last fetched from the
// local "server" (see fetch.FetchTask), b(key) answers from the active values, "" for a missing key.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;
import java.util.concurrent.Executor;

import fetch.ConfigImpl;

public final class RemoteConfigRef {
    public final ConfigImpl config = new ConfigImpl();
    public final Executor executor = config.executor;
    public Properties values = new Properties();

    public synchronized Task<Boolean> a() {
        boolean changed = !values.equals(config.cache.fetched);
        values = config.cache.fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String b(String key) {
        return values.getProperty(key, "");
    }
}
