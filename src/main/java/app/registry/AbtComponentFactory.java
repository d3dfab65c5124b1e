/*
 * Builds an AbtComponent by taking the Context and an AnalyticsConnector provider out of a
 * Firebase ComponentContainer.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
  /**
   * Single shared instance; the factory keeps no state of its own.
   */
  public static final AbtComponentFactory INSTANCE = new AbtComponentFactory();

  @Override
  public Object create(ComponentContainer container) {
    // getProvider passes a handle to be queried later instead of a resolved connector.
    return new AbtComponent(
        container.get(Context.class), container.getProvider(AnalyticsConnector.class));
  }
}
