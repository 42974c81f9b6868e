/*
 * Fills a BLEMeterServiceV2 instance's preferenceHelper field through Dagger's MembersInjector
 * contract. injectMembers asks the stored provider for a value on each call and assigns it
 * directly. The static setter performs the same assignment for callers that already hold a
 * PreferenceHelper.
 */
package tw.com.v8.twtaxidriver.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class BLEMeterServiceV2_MembersInjector implements MembersInjector<BLEMeterServiceV2> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public BLEMeterServiceV2_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(BLEMeterServiceV2 instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(BLEMeterServiceV2 instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
