/*
 * Supplies the Boolean from RideSharingSetFavoriteNameViewModel_HiltModules.KeyModule.provide(),
 * and a null result fails through Preconditions.checkNotNullFromProvides.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideSharingSetFavoriteNameViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide, so both paths yield the same value.
    return provide();
  }

  public static Boolean provide() {
    return Preconditions.checkNotNullFromProvides(RideSharingSetFavoriteNameViewModel_HiltModules.KeyModule.provide());
  }
}
