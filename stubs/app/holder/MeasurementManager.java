// Stands in for the Play-services measurement session under Firebase Analytics (not served; nothing is sent):
// it keeps in memory what it is given and answers from that. Its executor runs each queued task at once, in
// order, on the caller's thread.
package app.holder;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class MeasurementManager {
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
    public final List<Bundle> events = new ArrayList<>();
    public final List<String> endedSessions = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final String appInstanceId = UUID.randomUUID().toString();
    // No app id, screen or session settings are configured here, so these stay as they start.
    public String gmpAppId, screenName, screenClass, userId;
    public long maxSessionDuration = 1800000L;

    public void logEvent(String origin, String name, Bundle params, boolean checkName, boolean immediate, Long timestamp) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        return new ArrayList<>(conditionalProperties);
    }

    public long getMaxSessionDuration() {
        return maxSessionDuration;
    }

    public int countEvents(String name) {
        int count = 0;
        for (Bundle event : events) {
            if (name.equals(event.getString("name"))) {
                count++;
            }
        }
        return count;
    }

    public Map<String, Object> getUserProperties(String origin, String prefix, boolean internal) {
        return new HashMap<>(userProperties);
    }
}
