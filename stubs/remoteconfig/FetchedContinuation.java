// Stands in for Remote Config's fetch() tail: a finished fetch completes with no result.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;

public final class FetchedContinuation implements SuccessContinuation<Properties, Void> {
    public static final FetchedContinuation instance = new FetchedContinuation();

    @Override
    public Task<Void> then(Properties fetched) {
        return Tasks.forResult(null);
    }
}
