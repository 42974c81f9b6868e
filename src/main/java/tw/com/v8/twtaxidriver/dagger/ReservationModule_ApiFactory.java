/*
 * Supplies the ReservationApi by calling ReservationModule.api() on every get(). The static api
 * method lets callers skip the factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.api.ReservationApi;

public final class ReservationModule_ApiFactory implements Provider<ReservationApi> {
  private final ReservationModule module;

  public ReservationModule_ApiFactory(ReservationModule module) {
    this.module = module;
  }

  @Override
  public ReservationApi get() {
    return api(module);
  }

  public static ReservationModule_ApiFactory create(ReservationModule module) {
    return new ReservationModule_ApiFactory(module);
  }

  public static ReservationApi api(ReservationModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
