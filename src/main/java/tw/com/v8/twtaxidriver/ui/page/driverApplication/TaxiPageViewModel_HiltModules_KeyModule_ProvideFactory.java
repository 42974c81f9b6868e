package tw.com.v8.twtaxidriver.ui.page.driverApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The module value passes only if non-null. Otherwise NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(TaxiPageViewModel_HiltModules.KeyModule.provide());
  }
}
