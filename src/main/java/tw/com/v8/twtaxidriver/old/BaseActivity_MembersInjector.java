/*
 * Fills the preferenceHelper field of a BaseActivity from a provider held since construction.
 * injectMembers fetches a value on each call and hands it to the static setter, which other
 * generated code can also call directly.
 */
package tw.com.v8.twtaxidriver.old;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public BaseActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(BaseActivity instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
