/*
 * Supplies the Boolean from MainViewModel_HiltModules.KeyModule.provide(), and a null result fails
 * through Preconditions.checkNotNullFromProvides.
 */
package tw.com.v8.twtaxidriver.ui.page.main;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide.
    return provide();
  }

  public static Boolean provide() {
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules.KeyModule.provide());
  }
}
