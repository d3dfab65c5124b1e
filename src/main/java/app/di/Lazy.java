/*
 * Memoizing Provider wrapper. The unique UNINITIALIZED sentinel marks "not computed", so a null
 * result from the provider still counts as computed.
 */
package app.di;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile Object value = UNINITIALIZED;
  public volatile Provider<T> provider;

  public Lazy(Provider<T> provider) {
    this.provider = provider;
  }

  // Double-checked locking: the provider runs once and is released afterwards.
  @Override
  public T get() {
    Object v1 = this.value;
    if (v1 == UNINITIALIZED) {
      synchronized (this) {
        v1 = this.value;
        if (v1 == UNINITIALIZED) {
          // If the provider throws, value stays UNINITIALIZED and provider is kept, so the next
          // get tries again.
          v1 = this.provider.get();
          this.value = v1;
          this.provider = null;
        }
      }
    }
    return (T) v1;
  }
}
