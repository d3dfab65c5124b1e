// Stands in for a measurement API task (not served): hands the store's current screen class to the holder.
package app.holder;

public final class GetCurrentScreenClassTask implements Runnable {
    public final MeasurementManager manager;
    public final ResultHolder holder;

    public GetCurrentScreenClassTask(MeasurementManager manager, ResultHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setString(manager.screenClass);
    }
}
