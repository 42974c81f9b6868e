/*
 * Supplies a T2PResourceProvider to dependency injection by calling the stored
 * T2PViewModelModule's provideResourceProvider. create and providerResourceProvider go through the
 * static call dispatcher. get, getInstance and invoke use the private get. Each dispatcher
 * branches on the remainder of a fixed id against a divisor from RandomSource and returns null for
 * unmatched remainders.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PViewModelModule_ProviderResourceProviderFactory implements Provider {
  /**
   * Set once; it supplies the activity-bound resource provider.
   */
  private final T2PViewModelModule module;

  private T2PViewModelModule_ProviderResourceProviderFactory(T2PViewModelModule module) {
    this.module = module;
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // The remainder uses a divisor re-read from RandomSource on each call; a zero divisor throws
    // ArithmeticException.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // No provider inputs are needed because the module builds the resource provider from its own
    // activity.
    return providerResourceProvider(module);
  }

  public static T2PViewModelModule_ProviderResourceProviderFactory create(T2PViewModelModule module) {
    // May return null if call's remainder matches neither branch.
    return (T2PViewModelModule_ProviderResourceProviderFactory) call(59347, module);
  }

  public static T2PResourceProvider providerResourceProvider(T2PViewModelModule instance) {
    return (T2PResourceProvider) call(92729, instance);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // Example: seed 10 with divisor 6 leaves 4, which selects the null-checked building branch.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // A null from provideResourceProvider becomes a NullPointerException through Dagger's
          // check.
          return Preconditions.checkNotNullFromProvides(((T2PViewModelModule) params[0]).provideResourceProvider());
      }
      // params[0] must be a T2PViewModelModule or the cast throws ClassCastException.
      T2PViewModelModule module = (T2PViewModelModule) params[0];
      return new T2PViewModelModule_ProviderResourceProviderFactory(module);
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PResourceProvider getInstance() {
    return (T2PResourceProvider) get(296721);
  }

  @Override
  public Object get() {
    return get(145526);
  }
}
