// Stands in for a measurement API task (not served): stores a conditional user property in the measurement store.
package app.holder;

import android.os.Bundle;

public final class SetConditionalPropertyTask implements Runnable {
    public final MeasurementManager manager;
    public final Bundle property;

    public SetConditionalPropertyTask(MeasurementManager manager, Bundle property) {
        this.manager = manager;
        this.property = property;
    }

    @Override
    public void run() {
        manager.conditionalProperties.add(property);
    }
}
