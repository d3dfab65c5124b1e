// Stands in for a measurement API task (not served): sets the user id in the measurement store.
package app.holder;

public final class SetUserIdTask implements Runnable {
    public final MeasurementManager manager;
    public final String id;

    public SetUserIdTask(MeasurementManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        manager.userId = id;
    }
}
