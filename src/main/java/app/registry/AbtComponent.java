/*
 * Holds the Context and a Provider of AnalyticsConnector, both fixed at construction, next to a
 * String-keyed map of FirebaseABTesting instances.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public class AbtComponent {
  public final Context context;
  /**
   * Starts empty, and this class never adds entries to it.
   */
  public final Map<String, FirebaseABTesting> cache = new HashMap<>();
  public final Provider<AnalyticsConnector> provider;

  /**
   * Stores both references as given, without checks.
   */
  public AbtComponent(Context context, Provider<AnalyticsConnector> provider) {
    this.context = context;
    this.provider = provider;
  }
}
