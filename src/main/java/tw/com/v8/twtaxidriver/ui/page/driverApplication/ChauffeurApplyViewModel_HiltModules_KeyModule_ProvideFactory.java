package tw.com.v8.twtaxidriver.ui.page.driverApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChauffeurApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null from KeyModule.provide() throws NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(ChauffeurApplyViewModel_HiltModules.KeyModule.provide());
  }
}
