/*
 * Supplies a cancel-transaction repository to dependency injection by asking the stored
 * T2PRepositoryModule to build one from a T2PRepositoryFactory. The factory is taken from an
 * injected Provider each time a repository is requested. Static entry points (create,
 * providerT2PCancelTransactionRepository) go through call, and instance entry points (get,
 * getInstance, invoke) go through the private get. Both dispatchers branch on the remainder of a
 * fixed id and return null when no branch matches.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Read only in the building branch of the private get, so whether the factory is shared or new
   * depends on this provider.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // The divisor is rebuilt from RandomSource.nextInt() on every call. Java's % keeps the sign of
    // seed, and a divisor of zero throws ArithmeticException. For example, a seed of 10 with a
    // divisor of 9 leaves 1.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // The factory is fetched before the static method runs, so an exception from factoryProvider
    // surfaces here.
    return providerT2PCancelTransactionRepository(module, factoryProvider.get());
  }

  public static T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    return (T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory) call(103855, module, factoryProvider);
  }

  public static T2PCancelTransactionRepository providerT2PCancelTransactionRepository(
      T2PRepositoryModule instance, T2PRepositoryFactory factory) {
    return (T2PCancelTransactionRepository) call(11131, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns
          // null, so this branch never yields null.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideCancelTransactionRepository((T2PRepositoryFactory) params[1]));
      }
      // params must hold the module first and a Provider second; any other types fail the casts
      // with ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory(module, factoryProvider);
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PCancelTransactionRepository getInstance() {
    return (T2PCancelTransactionRepository) get(185451);
  }

  @Override
  public Object get() {
    return get(41674);
  }
}
