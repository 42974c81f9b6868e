/*
 * Supplies a ForgetPwdActivity with its preference helper under Dagger's MembersInjector contract.
 * The Provider kept from construction is asked for a value on each injectMembers call. The static
 * setter writes that value into the activity's field and can also be used by itself.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ForgetPwdActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectPreferenceHelper(ForgetPwdActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
