/*
 * Supplies a user repository to dependency injection by calling the stored module's
 * provideUserRepository with a T2PRepositoryFactory obtained from an injected Provider. create and
 * providerT2PUserRepository go through the static call dispatcher. get, getInstance and invoke go
 * through the private get. Both dispatchers branch on the remainder of a fixed id against a
 * divisor recomputed from RandomSource, and any remainder without a branch yields null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PUserRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Used only in the building branch; each pass asks it for a factory again.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PUserRepositoryFactory(T2PRepositoryModule module,
                                                               Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static T2PRepositoryModule_ProviderT2PUserRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    // The static result may be null, and casting null succeeds, so the caller must handle it.
    return (T2PRepositoryModule_ProviderT2PUserRepositoryFactory) call(196580, module, factoryProvider);
  }

  public static T2PUserRepository providerT2PUserRepository(T2PRepositoryModule instance,
                                                            T2PRepositoryFactory factory) {
    return (T2PUserRepository) call(37094, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // The divisor is RandomSource.nextInt() XOR a constant, fetched per call; % throws
      // ArithmeticException if it is zero.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // Dagger's checkNotNullFromProvides turns a null repository into a NullPointerException.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideUserRepository((T2PRepositoryFactory) params[1]));
      }
      // params[0] must be the module and params[1] a Provider; wrong types throw
      // ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PUserRepositoryFactory(module, factoryProvider);
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // Only remainders 1 and 875 have branches here; others return null.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // Fetches the factory, then routes module and factory back through the static dispatcher.
    return providerT2PUserRepository(module, factoryProvider.get());
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PUserRepository getInstance() {
    return (T2PUserRepository) get(315266);
  }

  @Override
  public Object get() {
    return get(338394);
  }
}
