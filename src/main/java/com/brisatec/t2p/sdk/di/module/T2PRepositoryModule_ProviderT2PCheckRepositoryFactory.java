/*
 * Supplies a check repository to dependency injection by passing a T2PRepositoryFactory, fetched
 * from an injected Provider, to the stored module's provideCheckRepository. create and
 * providerT2PCheckRepository reach the module through the static call dispatcher. get, getInstance
 * and invoke use the private get. Each dispatcher turns a fixed id into a remainder against a
 * divisor from RandomSource and returns null for any remainder it does not handle.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PCheckRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Consulted afresh on every pass through the building branch; nothing here caches its result.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PCheckRepositoryFactory(T2PRepositoryModule module,
      Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static T2PRepositoryModule_ProviderT2PCheckRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    return (T2PRepositoryModule_ProviderT2PCheckRepositoryFactory) call(178035, module, factoryProvider);
  }

  public static T2PCheckRepository providerT2PCheckRepository(T2PRepositoryModule instance,
      T2PRepositoryFactory factory) {
    return (T2PCheckRepository) call(89020, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // The remainder is taken against RandomSource.nextInt() XOR a constant, recomputed per call;
      // a zero divisor makes % throw ArithmeticException.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // Null from provideCheckRepository is turned into a NullPointerException by Dagger's
          // checkNotNullFromProvides.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideCheckRepository((T2PRepositoryFactory) params[1]));
      }
      // The casts require the module at index 0 and a Provider at index 1.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PCheckRepositoryFactory(module, factoryProvider);
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // Chains the two dispatchers: the factory comes from the provider, then the static method
    // routes through call to the module.
    return providerT2PCheckRepository(module, factoryProvider.get());
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PCheckRepository getInstance() {
    return (T2PCheckRepository) get(259631);
  }

  @Override
  public Object get() {
    // The Provider entry point; its result may be null if the remainder matches no branch.
    return get(75055);
  }
}
