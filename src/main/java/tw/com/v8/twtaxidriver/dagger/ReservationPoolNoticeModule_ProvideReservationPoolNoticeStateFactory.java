/*
 * Supplies a ReservationPoolNoticeState by calling the module's no-argument
 * provideReservationPoolNoticeState on each get(). The static create() builds the factory, and the
 * static provider method lets code that holds the module skip it.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState;

public final class ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory implements Provider<ReservationPoolNoticeState> {
  private final ReservationPoolNoticeModule module;

  public ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory(
      ReservationPoolNoticeModule module) {
    this.module = module;
  }

  @Override
  public ReservationPoolNoticeState get() {
    // Nothing is cached, so whether each caller sees one shared notice state or a fresh one
    // depends on the module method.
    return provideReservationPoolNoticeState(module);
  }

  public static ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory create(
      ReservationPoolNoticeModule module) {
    return new ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory(module);
  }

  public static ReservationPoolNoticeState provideReservationPoolNoticeState(
      ReservationPoolNoticeModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReservationPoolNoticeState());
  }
}
