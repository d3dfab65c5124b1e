// Stands in for the Firebase task helper over the real GMS Task API (Tasks.call on an executor).
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static <T> Task<T> runOn(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
