/*
 * Supplies RecentAppReceiver objects through the module's provideRecentAppReceiver, which needs
 * neither the context nor other dependencies; each get call creates a fresh receiver.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.util.RecentAppReceiver;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderRecentAppReceiverFactory implements Provider<RecentAppReceiver> {
  private final T2PApplicationModule module;

  private T2PApplicationModule_ProviderRecentAppReceiverFactory(T2PApplicationModule module) {
    this.module = module;
  }

  @Override
  public RecentAppReceiver get() {
    return providerRecentAppReceiver(module);
  }

  public static T2PApplicationModule_ProviderRecentAppReceiverFactory create(
      T2PApplicationModule module) {
    return new T2PApplicationModule_ProviderRecentAppReceiverFactory(module);
  }

  /**
   * Static so a caller holding the module can obtain a receiver without making a factory; the null
   * check still applies.
   */
  public static RecentAppReceiver providerRecentAppReceiver(T2PApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecentAppReceiver());
  }
}
