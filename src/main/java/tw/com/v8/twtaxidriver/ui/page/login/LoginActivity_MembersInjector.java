/*
 * Fills a LoginActivity's socket helper, socket client, preference helper and analytics fields
 * through Dagger's MembersInjector contract. Four Providers are stored at construction.
 * injectMembers calls each once, in declaration order, and passes the value to a static setter
 * that writes the matching field directly, so those fields must stay visible from this package.
 * Each setter can also be called by itself to set one field.
 */
package tw.com.v8.twtaxidriver.ui.page.login;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SocketHelper> socketHelperProvider;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  // Supplies a CompositeAnalyticsService, which lands in the activity's field named eventManager
  // rather than a field named after its type.
  private final Provider<CompositeAnalyticsService> eventManagerProvider;

  public LoginActivity_MembersInjector(Provider<SocketHelper> socketHelperProvider,
      Provider<SocketClient> socketClientProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<CompositeAnalyticsService> eventManagerProvider) {
    this.socketHelperProvider = socketHelperProvider;
    this.socketClientProvider = socketClientProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectSocketHelper(instance, socketHelperProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    // Runs last, so if any earlier get() throws, the analytics field stays unset.
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectSocketHelper(LoginActivity instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSocketClient(LoginActivity instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  public static void injectPreferenceHelper(LoginActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectEventManager(LoginActivity instance,
      CompositeAnalyticsService eventManager) {
    instance.eventManager = eventManager;
  }
}
