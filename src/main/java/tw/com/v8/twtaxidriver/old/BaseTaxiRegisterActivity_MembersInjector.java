/*
 * Static helper that writes a TaxiRegisterApi straight into a BaseTaxiRegisterActivity's api
 * field, which must be visible from this package.
 */
package tw.com.v8.twtaxidriver.old;

import tw.com.v8.twtaxidriver.api.TaxiRegisterApi;

public final class BaseTaxiRegisterActivity_MembersInjector {
  public static void injectApi(BaseTaxiRegisterActivity instance, TaxiRegisterApi api) {
    instance.api = api;
  }
}
