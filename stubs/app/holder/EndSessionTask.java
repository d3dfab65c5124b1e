// Stands in for a measurement API task (not served): ends the named session in the measurement store.
package app.holder;

public final class EndSessionTask implements Runnable {
    public final MeasurementManager manager;
    public final String name;

    public EndSessionTask(MeasurementManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void run() {
        manager.endedSessions.add(name);
    }
}
