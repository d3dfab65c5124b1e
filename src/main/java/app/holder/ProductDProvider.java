/*
 * Exposes a shared INSTANCE whose get delegates to a provider made by wrapping a FactoryD in
 * SingleProvider and passing that through Providers.memoize.
 */
package app.holder;

import util.Providers;

public final class ProductDProvider implements Provider {
  public static final ProductDProvider INSTANCE = new ProductDProvider();
  public final Provider<ProductD> provider;

  public ProductDProvider() {
    FactoryD factoryD = new FactoryD();
    SingleProvider singleProvider = new SingleProvider<>(factoryD);
    provider = Providers.memoize(singleProvider);
  }

  @Override
  public final Object get() {
    return provider.get();
  }
}
