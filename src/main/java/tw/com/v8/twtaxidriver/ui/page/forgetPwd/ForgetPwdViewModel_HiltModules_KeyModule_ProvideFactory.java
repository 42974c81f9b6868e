package tw.com.v8.twtaxidriver.ui.page.forgetPwd;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetPwdViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // get() and provide() share one path. A null key throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ForgetPwdViewModel_HiltModules.KeyModule.provide());
  }
}
