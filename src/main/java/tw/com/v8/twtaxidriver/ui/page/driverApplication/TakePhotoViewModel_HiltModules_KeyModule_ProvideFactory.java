package tw.com.v8.twtaxidriver.ui.page.driverApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakePhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // get() delegates here. A null key from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(TakePhotoViewModel_HiltModules.KeyModule.provide());
  }
}
