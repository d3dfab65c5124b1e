// Stands in for Remote Config's fetch handler: its settings store (the app's SharedPreferences), the cache of
// the last fetched values and the executor it runs on (direct: the "server" is a local file).
package fetch;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;
import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    // 12 hours, the default minimum fetch interval
    public static final long DEFAULT_INTERVAL = 43200L;
    public final Settings settings = new Settings();
    public final Cache cache = new Cache();
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static final class Settings {
        public final SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("remote_config_settings", 0);
    }

    public static final class Cache {
        public volatile Properties fetched = new Properties();

        public Task<Properties> get() {
            return Tasks.forResult(fetched);
        }
    }
}
