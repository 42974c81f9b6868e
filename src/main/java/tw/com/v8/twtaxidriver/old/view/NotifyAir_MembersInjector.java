/*
 * Fills a NotifyAir instance's preferenceHelper field through Dagger's MembersInjector contract.
 * injectMembers takes whatever the provider returns at that moment and assigns it directly. The
 * static setter lets other code make the same assignment without a provider.
 */
package tw.com.v8.twtaxidriver.old.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class NotifyAir_MembersInjector implements MembersInjector<NotifyAir> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public NotifyAir_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(NotifyAir instance) {
    // Pulls from the provider on every call, so each injection gets the provider's current value.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(NotifyAir instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
