// Stands in for a measurement API task (not served): hands the store's GMP app id to the holder.
package app.holder;

public final class GetGmpAppIdTask implements Runnable {
    public final MeasurementManager manager;
    public final ResultHolder holder;

    public GetGmpAppIdTask(MeasurementManager manager, ResultHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setString(manager.gmpAppId);
    }
}
