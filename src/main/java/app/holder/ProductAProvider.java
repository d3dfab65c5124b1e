/*
 * Exposes a shared INSTANCE whose get delegates to a provider made by wrapping a FactoryA in
 * SingleProvider and passing that through Providers.memoize.
 */
package app.holder;

import util.Providers;

public final class ProductAProvider implements Provider {
  public static final ProductAProvider INSTANCE = new ProductAProvider();
  public final Provider<ProductA> provider;

  public ProductAProvider() {
    FactoryA factoryA = new FactoryA();
    SingleProvider singleProvider = new SingleProvider<>(factoryA);
    provider = Providers.memoize(singleProvider);
  }

  @Override
  public final Object get() {
    return provider.get();
  }
}
