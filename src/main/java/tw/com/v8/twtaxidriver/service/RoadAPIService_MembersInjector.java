/*
 * Fills four fields of a RoadAPIService instance through Dagger's MembersInjector contract: socket
 * client, socket helper, preferences and analytics. The constructor keeps one provider for each.
 * injectMembers pulls a value from every provider on each call and assigns them through static
 * setters in a fixed order. Other code can call those setters to set one field at a time.
 */
package tw.com.v8.twtaxidriver.service;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class RoadAPIService_MembersInjector implements MembersInjector<RoadAPIService> {
  private final Provider<SocketClient> socketClientProvider;

  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * The AnalyticsService provider feeds the field named eventManager, not a field named after the
   * analytics type.
   */
  private final Provider<AnalyticsService> eventManagerProvider;

  public RoadAPIService_MembersInjector(Provider<SocketClient> socketClientProvider,
      Provider<SocketHelper> socketHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AnalyticsService> eventManagerProvider) {
    this.socketClientProvider = socketClientProvider;
    this.socketHelperProvider = socketHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(RoadAPIService instance) {
    // Order is client, helper, preferences, then analytics; each value is written straight into
    // the instance's field.
    injectSocketClient(instance, socketClientProvider.get());
    injectSocketHelper(instance, socketHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectSocketClient(RoadAPIService instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  public static void injectSocketHelper(RoadAPIService instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectPreferenceHelper(RoadAPIService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectEventManager(RoadAPIService instance, AnalyticsService eventManager) {
    instance.eventManager = eventManager;
  }
}
