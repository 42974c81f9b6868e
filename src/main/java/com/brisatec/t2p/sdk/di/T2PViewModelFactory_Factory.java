/*
 * Supplies T2PViewModelFactory instances from nine injected providers, one per dependency such as
 * the repository factory, Gson, the keystore and several managers. create and newInstance pass
 * their arguments in a fixed order into the static buildFactory. buildFactory picks a branch from
 * the op code's remainder against a RandomSource value and casts the args by position. get and
 * getViewModelFactory go through the instance dispatcher, whose construction branch reads every
 * provider and hands the results to newInstance. A remainder with no case returns null, which
 * callers then cast and return as is.
 */
package com.brisatec.t2p.sdk.di;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.google.gson.Gson;

import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PViewModelFactory_Factory implements Provider {
  /**
   * The providers keep the same order that the constructor and newInstance take; the positional
   * args arrays in buildFactory rely on that order.
   */
  private final Provider<T2PRepositoryFactory> repositoryFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<T2PKeystore> keystoreProvider;

  private final Provider<SDKManager> sdkManagerProvider;

  private final Provider<WSDLManager> wsdlManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CTBCTapToPhoneSDK> ctbcSdkProvider;

  private final Provider<T2PResourceProvider> resourceProviderProvider;

  private final Provider<T2PLocationManager> locationManagerProvider;

  private T2PViewModelFactory_Factory(Provider<T2PRepositoryFactory> repositoryFactoryProvider,
      Provider<Gson> gsonProvider, Provider<T2PKeystore> keystoreProvider,
      Provider<SDKManager> sdkManagerProvider, Provider<WSDLManager> wsdlManagerProvider,
      Provider<PrefManager> prefManagerProvider, Provider<CTBCTapToPhoneSDK> ctbcSdkProvider,
      Provider<T2PResourceProvider> resourceProviderProvider,
      Provider<T2PLocationManager> locationManagerProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.keystoreProvider = keystoreProvider;
    this.sdkManagerProvider = sdkManagerProvider;
    this.wsdlManagerProvider = wsdlManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.ctbcSdkProvider = ctbcSdkProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  // The operation is chosen by the remainder of op against a runtime key.
  public static java.lang.Object buildFactory(int op, java.lang.Object... args) {
    // Both branches read fixed positions 0 through 8, so args must hold nine entries in
    // constructor order or the branch fails with ArrayIndexOutOfBoundsException or
    // ClassCastException.
    final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (selector) {
      default:
        return null;
      case 3:
        // The raw Provider casts drop the type parameters, so a provider of the wrong type
        // surfaces only when its value is later cast.
        return new T2PViewModelFactory_Factory((Provider) args[0],(Provider) args[1],(Provider) args[2],(Provider) args[3],(Provider) args[4],(Provider) args[5],(Provider) args[6],(Provider) args[7],(Provider) args[8]);
      case 4:
        // Each arrival here constructs a new T2PViewModelFactory; nothing is cached in this class.
        return new T2PViewModelFactory((com.brisatec.t2p.sdk.repository.T2PRepositoryFactory) args[0],(com.google.gson.Gson) args[1],(com.brisatec.t2p.sdk.core.crypto.T2PKeystore) args[2],(com.brisatec.t2p.sdk.core.sdk.SDKManager) args[3],(com.brisatec.t2p.sdk.core.wsdl.WSDLManager) args[4],(com.brisatec.t2p.sdk.core.pref.PrefManager) args[5],(com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK) args[6],(com.brisatec.t2p.sdk.core.resource.T2PResourceProvider) args[7],(com.brisatec.t2p.sdk.core.location.T2PLocationManager) args[8]);
    }
  }

  public static T2PViewModelFactory_Factory create(
      Provider<T2PRepositoryFactory> repositoryFactoryProvider, Provider<Gson> gsonProvider,
      Provider<T2PKeystore> keystoreProvider, Provider<SDKManager> sdkManagerProvider,
      Provider<WSDLManager> wsdlManagerProvider, Provider<PrefManager> prefManagerProvider,
      Provider<CTBCTapToPhoneSDK> ctbcSdkProvider,
      Provider<T2PResourceProvider> resourceProviderProvider,
      Provider<T2PLocationManager> locationManagerProvider) {
    return (T2PViewModelFactory_Factory) buildFactory(304141, repositoryFactoryProvider, gsonProvider, keystoreProvider, sdkManagerProvider, wsdlManagerProvider, prefManagerProvider, ctbcSdkProvider, resourceProviderProvider, locationManagerProvider);
  }

  public static T2PViewModelFactory newInstance(T2PRepositoryFactory repositoryFactory, Gson gson,
      T2PKeystore keystore, SDKManager sdkManager, WSDLManager wsdlManager,
      PrefManager prefManager, CTBCTapToPhoneSDK ctbcSdk, T2PResourceProvider resourceProvider,
      T2PLocationManager locationManager) {
    return (T2PViewModelFactory) buildFactory(322687, repositoryFactory, gson, keystore, sdkManager, wsdlManager, prefManager, ctbcSdk, resourceProvider, locationManager);
  }

  private java.lang.Object provideViewModelFactory(int op, java.lang.Object... args) {
    final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (selector) {
      default:
        return null;
      case 1:
        // Calls get on all nine providers in field order each time, so whether factories share
        // dependencies depends on what each provider returns; an exception from any provider stops
        // construction.
        return T2PViewModelFactory_Factory.newInstance(repositoryFactoryProvider.get(), gsonProvider.get(), keystoreProvider.get(), sdkManagerProvider.get(), wsdlManagerProvider.get(), prefManagerProvider.get(), ctbcSdkProvider.get(), resourceProviderProvider.get(), locationManagerProvider.get());
      case 875:
        // getViewModelFactory re-enters this dispatcher with its own op code.
        return getViewModelFactory();
    }
  }

  public java.lang.Object dispatch(int op, java.lang.Object... args) {
    return provideViewModelFactory(op, args);
  }

  public T2PViewModelFactory getViewModelFactory() {
    return (T2PViewModelFactory) provideViewModelFactory(129816);
  }

  @Override
  public Object get() {
    return (Object) provideViewModelFactory(4584);
  }
}
