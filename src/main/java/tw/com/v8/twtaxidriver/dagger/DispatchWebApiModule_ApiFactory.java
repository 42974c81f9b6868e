/*
 * Supplies the DispatchWebApi by calling DispatchWebApiModule.api() on every get(). The static api
 * method lets callers skip the factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.api.DispatchWebApi;

public final class DispatchWebApiModule_ApiFactory implements Provider<DispatchWebApi> {
  private final DispatchWebApiModule module;

  public DispatchWebApiModule_ApiFactory(DispatchWebApiModule module) {
    this.module = module;
  }

  @Override
  public DispatchWebApi get() {
    return api(module);
  }

  public static DispatchWebApiModule_ApiFactory create(DispatchWebApiModule module) {
    return new DispatchWebApiModule_ApiFactory(module);
  }

  public static DispatchWebApi api(DispatchWebApiModule instance) {
    // A null from the module throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
