/*
 * Supplies the ApplyApi by calling ChauffeurApplyWebApiModule.api(). The static api method lets
 * callers skip the factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.api.ApplyApi;

public final class ChauffeurApplyWebApiModule_ApiFactory implements Provider<ApplyApi> {
  private final ChauffeurApplyWebApiModule module;

  public ChauffeurApplyWebApiModule_ApiFactory(ChauffeurApplyWebApiModule module) {
    this.module = module;
  }

  @Override
  public ApplyApi get() {
    return api(module);
  }

  public static ChauffeurApplyWebApiModule_ApiFactory create(ChauffeurApplyWebApiModule module) {
    return new ChauffeurApplyWebApiModule_ApiFactory(module);
  }

  public static ApplyApi api(ChauffeurApplyWebApiModule instance) {
    // If the module returns a null ApplyApi, a NullPointerException is thrown instead of null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
