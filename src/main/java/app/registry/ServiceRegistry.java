package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import v5.c_2;

public class ServiceRegistry {
  public final Context context;
  /**
   * Starts empty, and this class never adds entries to it.
   */
  public final Map<String, c_2> cache = new HashMap<>();
  public final e6.b_2<x5.a_2> provider;

  public ServiceRegistry(Context context, e6.b_2<x5.a_2> provider) {
    this.context = context;
    this.provider = provider;
  }
}
