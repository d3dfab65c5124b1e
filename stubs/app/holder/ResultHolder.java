// Stands in for the measurement API's one-shot result holder: a task hands over a String, getString waits for it
// up to a timeout and answers null when none came.
package app.holder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultHolder {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile String value;

    public void setString(String value) {
        this.value = value;
        latch.countDown();
    }

    public String getString(long timeoutMs) {
        try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return value;
    }
}
