package tw.com.v8.twtaxidriver.ui.page.main.ridesharing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideSharingEditFavoriteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Both get() and this static method throw NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(RideSharingEditFavoriteViewModel_HiltModules.KeyModule.provide());
  }
}
