// Stands in for Remote Config's fetch from its server. The "server" is the properties file named by the system
// property remoteconfig.file; with none, or one that cannot be read, the fetch fails as it does offline. Every
// fetch reads the file (Splash sets the minimum interval to 0).
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class FetchTask implements Continuation<Properties, Task<Properties>> {
    public final ConfigFetchHandler config;

    public FetchTask(ConfigFetchHandler config, long minimumFetchIntervalSeconds) {
        this.config = config;
    }

    @Override
    public Task<Properties> then(Task<Properties> cached) throws IOException {
        String file = System.getProperty("remoteconfig.file");
        if (file == null) {
            throw new IOException("Remote Config fetch failed: no server (remoteconfig.file is not set)");
        }
        Properties fetched = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            fetched.load(in);
        }
        config.cache.fetched = fetched;
        return Tasks.forResult(fetched);
    }
}
