/*
 * Fills the socketHelper and socketClient fields of a BaseSocketActivity from two providers kept
 * since construction. On every injectMembers call it fetches a fresh value from each provider and
 * writes it through the matching static setter.
 */
package tw.com.v8.twtaxidriver.old;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;

public final class BaseSocketActivity_MembersInjector implements MembersInjector<BaseSocketActivity> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  public BaseSocketActivity_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<SocketClient> socketClientProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public void injectMembers(BaseSocketActivity instance) {
    // The helper is fetched and assigned before the client, so a provider that fails on the client
    // leaves the helper already set.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
  }

  public static void injectSocketHelper(BaseSocketActivity instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSocketClient(BaseSocketActivity instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }
}
