// Stands in for the Play-services measurement API under Firebase Analytics (not served): the service interface
// that analytics.AnalyticsClient implements.
package service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void logEvent(String origin, String name, Bundle params);
    void endSession(String name);
    void setUserProperty(String origin, String key, Bundle value);
    String getAppInstanceId();
    String getGmpAppId();
    List<Bundle> getConditionalUserProperties(String origin, String prefix);
    void setConditionalProperties(Bundle property);
    long getMaxSessionDuration();
    String getCurrentScreenName();
    String getCurrentScreenClass();
    int countEvents(String name);
    Map<String, Object> getUserProperties(String origin, String prefix, boolean internal);
    void setUserIdentifier(String id);
}
