/*
 * Supplies an SDKManager to dependency injection by calling the stored T2PViewModelModule's
 * provideSDKManager with a PrefManager and a Gson, each taken from its own injected Provider.
 * create and providerSDKManager go through the static call dispatcher, and get, getInstance and
 * invoke go through the private get. The instance building path resolves both providers and then
 * re-enters the static path. Both dispatchers branch on the remainder of a fixed id and return
 * null when nothing matches.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PViewModelModule_ProviderSDKManagerFactory implements Provider {
  private final T2PViewModelModule module;

  /**
   * Asked for preferences only when an SDK manager is built.
   */
  private final Provider<PrefManager> prefManagerProvider;

  /**
   * Asked for Gson on the same pass as prefManagerProvider, after it.
   */
  private final Provider<Gson> gsonProvider;

  private T2PViewModelModule_ProviderSDKManagerFactory(T2PViewModelModule module,
                                                       Provider<PrefManager> prefManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static T2PViewModelModule_ProviderSDKManagerFactory create(T2PViewModelModule module,
                                                                    Provider<PrefManager> prefManagerProvider, Provider<Gson> gsonProvider) {
    return (T2PViewModelModule_ProviderSDKManagerFactory) call(133527, module, prefManagerProvider, gsonProvider);
  }

  public static SDKManager providerSDKManager(T2PViewModelModule instance, PrefManager prefManager,
                                              Gson gson) {
    return (SDKManager) call(181745, instance, prefManager, gson);
  }

  // Picks the static operation from the remainder of the id.
  public static Object call(int seed, Object... params) {
      // The divisor is RandomSource.nextInt() XOR a constant, read per call; Java's % throws
      // ArithmeticException on a zero divisor.
      int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (offset != 3) {
          if (offset != 4) {
              return null;
          }
          // params must be the module, PrefManager and Gson in that order. A null manager triggers
          // NullPointerException from Dagger's check.
          return Preconditions.checkNotNullFromProvides(((T2PViewModelModule) params[0])
                  .provideSDKManager((PrefManager) params[1], (Gson) params[2]));
      }
      // The construction branch expects two Providers after the module, not the values they
      // supply; wrong types throw ClassCastException.
      T2PViewModelModule module = (T2PViewModelModule) params[0];
      Provider prefManagerProvider = (Provider) params[1];
      Provider gsonProvider = (Provider) params[2];
      return new T2PViewModelModule_ProviderSDKManagerFactory(module, prefManagerProvider, gsonProvider);
  }

  // Picks the instance operation from the remainder of the id.
  private Object get(int seed, Object... args) {
    // Only remainders 1 and 875 are handled; other remainders give null.
    int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
    if (offset != 1) {
        if (offset != 875) {
            return null;
        }
        return getInstance();
    }
    // Java evaluates the arguments left to right, so preferences are fetched before Gson. An
    // exception from either provider stops the build before the module is called.
    return providerSDKManager(module, prefManagerProvider.get(), gsonProvider.get());
  }

  public Object invoke(int seed, Object... args) {
    return get(seed, args);
  }

  public SDKManager getInstance() {
    return (SDKManager) get(318975);
  }

  @Override
  public Object get() {
    // The Provider entry point; callers may receive null when no branch matches.
    return get(312431);
  }
}
