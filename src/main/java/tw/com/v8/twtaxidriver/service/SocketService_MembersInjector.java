/*
 * Fills five fields of a SocketService instance through Dagger's MembersInjector contract:
 * reservation-pool notice state, socket helper, socket client, preferences and analytics. The
 * constructor stores one provider per dependency. injectMembers asks each provider for a value on
 * every call and writes the values into the instance's fields through static setters. Other code
 * can call those setters directly to assign a single dependency.
 */
package tw.com.v8.twtaxidriver.service;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
  /**
   * The reservation-pool notice state is the first constructor argument and the first field
   * assigned.
   */
  private final Provider<ReservationPoolNoticeState> reservationPoolNoticeStateProvider;

  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AnalyticsService> eventManagerProvider;

  /**
   * Argument order matters: the providers are matched by position, with the helper before the
   * client, unlike RoadAPIService's injector.
   */
  public SocketService_MembersInjector(
      Provider<ReservationPoolNoticeState> reservationPoolNoticeStateProvider,
      Provider<SocketHelper> socketHelperProvider, Provider<SocketClient> socketClientProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AnalyticsService> eventManagerProvider) {
    this.reservationPoolNoticeStateProvider = reservationPoolNoticeStateProvider;
    this.socketHelperProvider = socketHelperProvider;
    this.socketClientProvider = socketClientProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(SocketService instance) {
    // Assigns in the same order as the constructor arguments; if any provider throws, the fields
    // after it stay unset.
    injectReservationPoolNoticeState(instance, reservationPoolNoticeStateProvider.get());
    injectSocketHelper(instance, socketHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectReservationPoolNoticeState(SocketService instance,
      ReservationPoolNoticeState reservationPoolNoticeState) {
    instance.reservationPoolNoticeState = reservationPoolNoticeState;
  }

  public static void injectSocketHelper(SocketService instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSocketClient(SocketService instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  public static void injectPreferenceHelper(SocketService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectEventManager(SocketService instance, AnalyticsService eventManager) {
    // The AnalyticsService value lands in the instance's eventManager field.
    instance.eventManager = eventManager;
  }
}
