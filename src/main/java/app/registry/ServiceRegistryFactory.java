package app.registry;

import a6.d0_2;
import a6.n_2;
import a6.o_2;

import android.content.Context;

public final class ServiceRegistryFactory implements o_2 {
  /**
   * Single shared instance; the factory keeps no state of its own.
   */
  public static final ServiceRegistryFactory INSTANCE = new ServiceRegistryFactory();

  @Override
  public Object a(n_2 container) {
    return new ServiceRegistry(
        ((d0_2) container).a(Context.class), ((d0_2) container).c(x5.a_2.class));
  }
}
