/*
 * Supplies PrefManager instances by passing the module and a keystore from keystoreProvider to
 * providePrefManager; create only stores the two, and nothing is built until get runs.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.pref.PrefManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderPrefManagerFactory implements Provider<PrefManager> {
  private final T2PApplicationModule module;

  private final Provider<T2PKeystore> keystoreProvider;

  private T2PApplicationModule_ProviderPrefManagerFactory(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider) {
    this.module = module;
    this.keystoreProvider = keystoreProvider;
  }

  @Override
  public PrefManager get() {
    // A new keystoreProvider.get() happens on every call, so whether preferences share one
    // keystore with other services depends on that provider.
    return providerPrefManager(module, keystoreProvider.get());
  }

  public static T2PApplicationModule_ProviderPrefManagerFactory create(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider) {
    return new T2PApplicationModule_ProviderPrefManagerFactory(module, keystoreProvider);
  }

  public static PrefManager providerPrefManager(T2PApplicationModule instance,
      T2PKeystore keystore) {
    // Null from providePrefManager becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providePrefManager(keystore));
  }
}
