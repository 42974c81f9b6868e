/*
 * Builds the Gson from the module's provideGson, fetching a keystore from the supplied provider
 * first; each get call therefore runs the whole two-stage Gson construction again and pulls a
 * keystore anew.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderGsonFactory implements Provider<Gson> {
  private final T2PApplicationModule module;

  private final Provider<T2PKeystore> keystoreProvider;

  private T2PApplicationModule_ProviderGsonFactory(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider) {
    this.module = module;
    this.keystoreProvider = keystoreProvider;
  }

  @Override
  public Gson get() {
    // The keystore is fetched before the module is called, so a failing keystore provider stops
    // the call before any Gson is built.
    return providerGson(module, keystoreProvider.get());
  }

  public static T2PApplicationModule_ProviderGsonFactory create(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider) {
    return new T2PApplicationModule_ProviderGsonFactory(module, keystoreProvider);
  }

  public static Gson providerGson(T2PApplicationModule instance, T2PKeystore keystore) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(keystore));
  }
}
