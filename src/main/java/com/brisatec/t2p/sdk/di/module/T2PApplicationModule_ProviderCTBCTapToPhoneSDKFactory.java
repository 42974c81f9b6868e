/*
 * Wraps T2PApplicationModule.provideSdk as a Provider: get and the static helper both ask the
 * module for the SDK instance on each call, with no caching of their own.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory implements Provider<CTBCTapToPhoneSDK> {
  private final T2PApplicationModule module;

  private T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory(T2PApplicationModule module) {
    this.module = module;
  }

  @Override
  public CTBCTapToPhoneSDK get() {
    return providerCTBCTapToPhoneSDK(module);
  }

  public static T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory create(
      T2PApplicationModule module) {
    return new T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if provideSdk returns null, and otherwise returns the value
   * unchanged.
   */
  public static CTBCTapToPhoneSDK providerCTBCTapToPhoneSDK(T2PApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdk());
  }
}
