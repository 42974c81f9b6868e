/*
 * Fills a RallarioUpdateActivity's socket helper and preference helper fields through Dagger's
 * MembersInjector contract. Both Providers are kept from construction. injectMembers asks the
 * socket helper Provider first, then the preference one, and passes each value to a static setter
 * that writes the field and can also be called by itself.
 */
package tw.com.v8.twtaxidriver.ui.page.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RallarioUpdateActivity_MembersInjector implements MembersInjector<RallarioUpdateActivity> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public RallarioUpdateActivity_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(RallarioUpdateActivity instance) {
    // get() is called on every injectMembers call, so injecting the same activity twice assigns
    // both fields again.
    injectSocketHelper(instance, socketHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSocketHelper(RallarioUpdateActivity instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectPreferenceHelper(RallarioUpdateActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
