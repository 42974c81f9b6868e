/*
 * Fills an HSRailOvertimeCheckService instance's socketHelper field through Dagger's
 * MembersInjector contract. injectMembers asks the stored provider for a value on each call and
 * assigns it directly. The static setter does the same assignment for callers that already hold a
 * SocketHelper.
 */
package tw.com.v8.twtaxidriver.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;

public final class HSRailOvertimeCheckService_MembersInjector implements MembersInjector<HSRailOvertimeCheckService> {
  private final Provider<SocketHelper> socketHelperProvider;

  public HSRailOvertimeCheckService_MembersInjector(Provider<SocketHelper> socketHelperProvider) {
    this.socketHelperProvider = socketHelperProvider;
  }

  @Override
  public void injectMembers(HSRailOvertimeCheckService instance) {
    injectSocketHelper(instance, socketHelperProvider.get());
  }

  public static void injectSocketHelper(HSRailOvertimeCheckService instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }
}
