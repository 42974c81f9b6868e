/*
 * Supplies a transaction repository to dependency injection. The stored T2PRepositoryModule builds
 * it through provideTransactionRepository from a T2PRepositoryFactory that an injected Provider
 * supplies. Static access (create, providerT2PTransactionRepository) is routed through call, and
 * instance access (get, getInstance, invoke) through the private get. Each dispatcher turns a
 * fixed id into a remainder, runs the matching branch, or returns null. The instance building path
 * fetches a factory and then re-enters the static path.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Resolved on each request that reaches the building branch; no result is kept in this class.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory(T2PRepositoryModule module,
                                                                      Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // The divisor comes from RandomSource on every call, so the same seed can give different
    // remainders over time. Java's % keeps the sign of seed and throws ArithmeticException on a
    // zero divisor.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // Evaluated left to right: factoryProvider.get() runs before providerT2PTransactionRepository.
    return providerT2PTransactionRepository(module, factoryProvider.get());
  }

  public static T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    // Passes module and factoryProvider through call's varargs; a null result is possible if the
    // remainder matches no branch.
    return (T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory) call(126109, module, factoryProvider);
  }

  public static T2PTransactionRepository providerT2PTransactionRepository(T2PRepositoryModule instance,
                                                                          T2PRepositoryFactory factory) {
    return (T2PTransactionRepository) call(66766, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // Example of the remainder rule: seed 10 with divisor 7 leaves 3, which selects the
      // constructing branch.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns
          // null.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideTransactionRepository((T2PRepositoryFactory) params[1]));
      }
      // Index order must be module first and Provider second; otherwise the casts throw
      // ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory(module, factoryProvider);
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PTransactionRepository getInstance() {
    return (T2PTransactionRepository) get(330102);
  }

  @Override
  public Object get() {
    // The Provider entry point; it can return null like the other instance accessors.
    return get(342103);
  }
}
