/*
 * Supplies a settle repository to dependency injection by giving the stored module's
 * provideSettleRepository a T2PRepositoryFactory drawn from an injected Provider. create and
 * providerT2PSettleRepository both go through the static call dispatcher. get, getInstance and
 * invoke go through the private get. Each dispatcher derives a remainder from a fixed id and a
 * divisor recomputed from RandomSource, runs the matching branch, and returns null otherwise, so
 * callers of any entry point may receive null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PSettleRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Supplies the factory argument; it is queried only when a repository is built.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PSettleRepositoryFactory(T2PRepositoryModule module,
                                                                 Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // A zero divisor, when RandomSource.nextInt() equals the XOR constant, makes this line throw
    // ArithmeticException.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // Pulls a factory first, then hands module and factory to the static method, which dispatches
    // again through call.
    return providerT2PSettleRepository(module, factoryProvider.get());
  }

  public static T2PRepositoryModule_ProviderT2PSettleRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    return (T2PRepositoryModule_ProviderT2PSettleRepositoryFactory) call(77892, module, factoryProvider);
  }

  public static T2PSettleRepository providerT2PSettleRepository(T2PRepositoryModule instance,
                                                                T2PRepositoryFactory factory) {
    // The cast accepts null, so an unmatched remainder reaches the caller as null.
    return (T2PSettleRepository) call(285597, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // Handles only remainders 3 (construct) and 4 (build); any other remainder returns null.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // A null from provideSettleRepository becomes a NullPointerException through Dagger's
          // checkNotNullFromProvides.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideSettleRepository((T2PRepositoryFactory) params[1]));
      }
      // Expects the module at index 0 and a Provider at index 1; other types throw
      // ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PSettleRepositoryFactory(module, factoryProvider);
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PSettleRepository getInstance() {
    return (T2PSettleRepository) get(59345);
  }

  @Override
  public Object get() {
    // The Provider entry point; like getInstance, it forwards a fixed id to the private get.
    return get(234542);
  }
}
