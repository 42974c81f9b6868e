/*
 * Supplies the keystore that the Gson, preference and web-service factories take through their
 * keystore providers, by calling the module's provideKeystore.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderT2PKeystoreFactory implements Provider<T2PKeystore> {
  private final T2PApplicationModule module;

  private T2PApplicationModule_ProviderT2PKeystoreFactory(T2PApplicationModule module) {
    this.module = module;
  }

  @Override
  public T2PKeystore get() {
    // Each call builds a new T2PKeystoreImpl from the module's context; this factory keeps no
    // instance.
    return providerT2PKeystore(module);
  }

  public static T2PApplicationModule_ProviderT2PKeystoreFactory create(
      T2PApplicationModule module) {
    return new T2PApplicationModule_ProviderT2PKeystoreFactory(module);
  }

  public static T2PKeystore providerT2PKeystore(T2PApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeystore());
  }
}
