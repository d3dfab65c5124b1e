// Stands in for a measurement API task (not served): stores the user property (key, value) in the measurement store.
package app.holder;

import android.os.Bundle;

public final class SetUserPropertyTask implements Runnable {
    public final MeasurementManager manager;
    public final String key;
    public final Bundle value;

    public SetUserPropertyTask(MeasurementManager manager, String origin, String key, Bundle value) {
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        manager.userProperties.put(key, value);
    }
}
