/*
 * Supplies the T2PRepositoryFactory that the other repository providers depend on, built by the
 * stored module's provideRepositoryFactory with no further inputs. create and
 * providerT2PRepositoryFactory go through the static call dispatcher. get, getInstance and invoke
 * use the private get. Both dispatchers pick a branch from the remainder of a fixed id against a
 * RandomSource-derived divisor and give null when nothing matches.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory implements Provider {
  /**
   * The only state; it is set once by the private constructor.
   */
  private final T2PRepositoryModule module;

  private T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory(T2PRepositoryModule module) {
    this.module = module;
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // The divisor is re-read from RandomSource per call; Java's % throws ArithmeticException if it
    // is zero.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // This branch takes no provider input, unlike the repository factories, because the module
    // needs nothing to build the factory.
    return providerT2PRepositoryFactory(module);
  }

  public static T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory create(
      T2PRepositoryModule module) {
    return (T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory) call(181744, module);
  }

  public static T2PRepositoryFactory providerT2PRepositoryFactory(T2PRepositoryModule instance) {
    return (T2PRepositoryFactory) call(111274, instance);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // The remainder of seed selects construction or building; for example, seed 10 with divisor
      // 9 gives 1, which matches neither branch and returns null.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // Dagger's null check throws NullPointerException if provideRepositoryFactory returns
          // null.
          return Preconditions.checkNotNullFromProvides(((T2PRepositoryModule) params[0]).provideRepositoryFactory());
      }
      // params[0] must be a T2PRepositoryModule or the cast throws ClassCastException.
      T2PRepositoryModule module = (T2PRepositoryModule) params[0];
      return new T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory(module);
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public T2PRepositoryFactory getInstance() {
    return (T2PRepositoryFactory) get(96435);
  }

  @Override
  public Object get() {
    return get(60219);
  }
}
