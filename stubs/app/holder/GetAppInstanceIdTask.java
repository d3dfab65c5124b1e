// Stands in for a measurement API task (not served): hands the store's app-instance id to the holder.
package app.holder;

public final class GetAppInstanceIdTask implements Runnable {
    public final MeasurementManager manager;
    public final ResultHolder holder;

    public GetAppInstanceIdTask(MeasurementManager manager, ResultHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setString(manager.appInstanceId);
    }
}
