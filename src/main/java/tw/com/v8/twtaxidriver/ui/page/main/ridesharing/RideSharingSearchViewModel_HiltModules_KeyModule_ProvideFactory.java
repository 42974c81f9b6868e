package tw.com.v8.twtaxidriver.ui.page.main.ridesharing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideSharingSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null module result raises NullPointerException here, so callers always receive a string.
    return Preconditions.checkNotNullFromProvides(RideSharingSearchViewModel_HiltModules.KeyModule.provide());
  }
}
