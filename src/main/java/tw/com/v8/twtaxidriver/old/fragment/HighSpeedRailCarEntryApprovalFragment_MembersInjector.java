/*
 * Fills the socketHelper and socketClient fields of a HighSpeedRailCarEntryApprovalFragment from
 * providers stored at construction. injectMembers calls get on each provider every time and passes
 * the result to the matching static setter, which can also be used on its own.
 */
package tw.com.v8.twtaxidriver.old.fragment;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;

public final class HighSpeedRailCarEntryApprovalFragment_MembersInjector implements MembersInjector<HighSpeedRailCarEntryApprovalFragment> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  public HighSpeedRailCarEntryApprovalFragment_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<SocketClient> socketClientProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public void injectMembers(HighSpeedRailCarEntryApprovalFragment instance) {
    // Order is helper then client, so if the client provider throws, the helper field has already
    // been written.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
  }

  public static void injectSocketHelper(HighSpeedRailCarEntryApprovalFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSocketClient(HighSpeedRailCarEntryApprovalFragment instance,
      SocketClient socketClient) {
    instance.socketClient = socketClient;
  }
}
