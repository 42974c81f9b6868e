/*
 * Fills three fields of a HighSpeedRailMainFragment (socketHelper, preferenceHelper and
 * socketClient) from providers stored at construction. Each injectMembers call asks every provider
 * for a value and writes it through the matching static setter. The setters can also be called one
 * at a time to set a single field.
 */
package tw.com.v8.twtaxidriver.old.fragment;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class HighSpeedRailMainFragment_MembersInjector implements MembersInjector<HighSpeedRailMainFragment> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  public HighSpeedRailMainFragment_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SocketClient> socketClientProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public void injectMembers(HighSpeedRailMainFragment instance) {
    // Fields are written in the order helper, preferences, client, so if a later provider throws,
    // the earlier fields are already set on the fragment.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
  }

  public static void injectSocketHelper(HighSpeedRailMainFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectPreferenceHelper(HighSpeedRailMainFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSocketClient(HighSpeedRailMainFragment instance,
      SocketClient socketClient) {
    instance.socketClient = socketClient;
  }
}
