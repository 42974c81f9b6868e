/*
 * Supplies the ForgetPwdApi by calling ForgetPwdModule.api() each time get() runs. The static api
 * method allows direct use without a factory.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.api.ForgetPwdApi;

public final class ForgetPwdModule_ApiFactory implements Provider<ForgetPwdApi> {
  private final ForgetPwdModule module;

  public ForgetPwdModule_ApiFactory(ForgetPwdModule module) {
    this.module = module;
  }

  @Override
  public ForgetPwdApi get() {
    return api(module);
  }

  public static ForgetPwdModule_ApiFactory create(ForgetPwdModule module) {
    return new ForgetPwdModule_ApiFactory(module);
  }

  public static ForgetPwdApi api(ForgetPwdModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
