// Stands in for a measurement API task (not served): hands the store's current screen name to the holder.
package app.holder;

public final class GetCurrentScreenNameTask implements Runnable {
    public final MeasurementManager manager;
    public final ResultHolder holder;

    public GetCurrentScreenNameTask(MeasurementManager manager, ResultHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setString(manager.screenName);
    }
}
