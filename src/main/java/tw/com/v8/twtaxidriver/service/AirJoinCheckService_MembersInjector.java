/*
 * Fills an AirJoinCheckService instance's socketHelper and preferenceHelper fields through
 * Dagger's MembersInjector contract. The constructor stores one provider per dependency, and
 * injectMembers asks each provider for a value on every call. It then assigns the values through
 * static setters, which other code can also call directly.
 */
package tw.com.v8.twtaxidriver.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class AirJoinCheckService_MembersInjector implements MembersInjector<AirJoinCheckService> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AirJoinCheckService_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(AirJoinCheckService instance) {
    // The socket helper is assigned before the preferences, and both fields are set by direct
    // field assignment.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSocketHelper(AirJoinCheckService instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectPreferenceHelper(AirJoinCheckService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
