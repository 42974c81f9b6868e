/*
 * Supplies T2PLocationManager objects by asking the module, which builds a T2PLocationManagerImpl
 * from its stored context each time.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderT2PLocationManagerFactory implements Provider<T2PLocationManager> {
  private final T2PApplicationModule module;

  private T2PApplicationModule_ProviderT2PLocationManagerFactory(T2PApplicationModule module) {
    this.module = module;
  }

  @Override
  public T2PLocationManager get() {
    return providerT2PLocationManager(module);
  }

  public static T2PApplicationModule_ProviderT2PLocationManagerFactory create(
      T2PApplicationModule module) {
    return new T2PApplicationModule_ProviderT2PLocationManagerFactory(module);
  }

  public static T2PLocationManager providerT2PLocationManager(T2PApplicationModule instance) {
    // A null result throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager());
  }
}
