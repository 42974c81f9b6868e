/*
 * Supplies a TaxiRegisterApi by calling TaxiRegisterModule.api() on every get(), and Preconditions
 * raises an error if that method returns null.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.api.TaxiRegisterApi;

public final class TaxiRegisterModule_ApiFactory implements Provider {
  private final TaxiRegisterModule module;

  public TaxiRegisterModule_ApiFactory(TaxiRegisterModule module) {
    this.module = module;
  }

  @Override
  public TaxiRegisterApi get() {
    return api(module);
  }

  public static TaxiRegisterApi api(TaxiRegisterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
