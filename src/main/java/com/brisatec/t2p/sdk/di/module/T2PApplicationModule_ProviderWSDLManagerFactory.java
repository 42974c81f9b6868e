/*
 * Supplies WSDLManager objects, the one factory here with two upstream providers: on get it draws
 * a keystore and a Gson, then hands both with the module's context to WSDLManagerImpl through
 * provideWsdlManager.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderWSDLManagerFactory implements Provider<WSDLManager> {
  private final T2PApplicationModule module;

  private final Provider<T2PKeystore> keystoreProvider;

  private final Provider<Gson> gsonProvider;

  private T2PApplicationModule_ProviderWSDLManagerFactory(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.keystoreProvider = keystoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WSDLManager get() {
    // Java evaluates the keystore argument before the Gson one; the keystore and Gson passed need
    // not be tied to each other, since each comes from its own provider.
    return providerWSDLManager(module, keystoreProvider.get(), gsonProvider.get());
  }

  public static T2PApplicationModule_ProviderWSDLManagerFactory create(T2PApplicationModule module,
      Provider<T2PKeystore> keystoreProvider, Provider<Gson> gsonProvider) {
    return new T2PApplicationModule_ProviderWSDLManagerFactory(module, keystoreProvider, gsonProvider);
  }

  public static WSDLManager providerWSDLManager(T2PApplicationModule instance, T2PKeystore keystore,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideWsdlManager(keystore, gson));
  }
}
