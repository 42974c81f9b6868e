/*
 * Fills a SocketActivity's socket helper, socket client and preference helper fields through
 * Dagger's MembersInjector contract. The three Providers are fixed when the injector is
 * constructed. injectMembers asks each Provider for a value in that order and hands it to a
 * matching static setter. Other code can also call a setter by itself to set a single field.
 */
package tw.com.v8.twtaxidriver.ui.page;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class SocketActivity_MembersInjector implements MembersInjector<SocketActivity> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SocketActivity_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<SocketClient> socketClientProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.socketClientProvider = socketClientProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(SocketActivity instance) {
    // Each get() runs at injection time, so if a Provider throws here, earlier fields are already
    // set and later ones stay unset.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSocketHelper(SocketActivity instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSocketClient(SocketActivity instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  public static void injectPreferenceHelper(SocketActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
