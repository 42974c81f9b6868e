/*
 * Fills a VoiceService instance's preferenceHelper field through Dagger's MembersInjector
 * contract. injectMembers asks the stored provider for a value on each call and assigns it
 * directly. The static setter performs the same assignment for callers that already hold a
 * PreferenceHelper.
 */
package tw.com.v8.twtaxidriver.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class VoiceService_MembersInjector implements MembersInjector<VoiceService> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public VoiceService_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(VoiceService instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(VoiceService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
