/*
 * Supplies a refund-transaction repository for dependency injection. The module's
 * provideRefundTransactionRepository builds it from a T2PRepositoryFactory that an injected
 * Provider yields. Construction goes through the static call dispatcher (create), as does building
 * through the static provider method. Instance access (get, getInstance, invoke) goes through the
 * private get, which fetches the factory and hands it to the static path. Every dispatcher
 * compares the remainder of a fixed id against known values and falls back to null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory implements Provider {
  private final T2PRepositoryModule module;

  /**
   * Asked for a factory only when the private get reaches its building branch.
   */
  private final Provider<T2PRepositoryFactory> factoryProvider;

  private T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory create(
      T2PRepositoryModule module, Provider<T2PRepositoryFactory> factoryProvider) {
    // The result can be null when the remainder matches neither branch of call. Casting null
    // succeeds, so callers must check for null.
    return (T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory) call(356067, module, factoryProvider);
  }

  public static T2PRefundTransactionRepository providerT2PRefundTransactionRepository(
      T2PRepositoryModule instance, T2PRepositoryFactory factory) {
    return (T2PRefundTransactionRepository) call(222544, instance, factory);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // seed % divisor with the divisor taken from RandomSource on each call. A negative seed
      // gives a non-positive remainder, and a zero divisor throws ArithmeticException.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // checkNotNullFromProvides rejects a null repository with NullPointerException rather
          // than letting null reach injection.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0])
                  .provideRefundTransactionRepository((T2PRepositoryFactory) params[1]));
      }
      // Argument order matters: the module is at index 0 and the factory Provider is at index 1;
      // mismatches throw ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      Provider factoryProvider = (Provider) params[1];
      return new T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory(module, factoryProvider);
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // The same divisor scheme as call, but it compares against 1 and 875 rather than 3 and 4.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // The factory is resolved before the module call, so each request pulls a factory from
    // factoryProvider.
    return providerT2PRefundTransactionRepository(module, factoryProvider.get());
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PRefundTransactionRepository getInstance() {
    return (T2PRefundTransactionRepository) get(111271);
  }

  @Override
  public Object get() {
    // The Provider contract entry point; it can return null.
    return get(319849);
  }
}
