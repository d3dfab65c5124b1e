// Stands in for a measurement API task (not served): stores the user property (key, value) in the measurement store (the name aside).
package app.holder;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final MeasurementManager manager;
    public final String key;
    public final Bundle value;

    public LogEventTask(MeasurementManager manager, String origin, String key, Bundle value) {
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        manager.userProperties.put(key, value);
    }
}
