/*
 * Supplies the ApplicationStateManager by calling ApplicationModule.provideStateManager, which
 * takes no arguments, on every get() call.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;

public final class ApplicationModule_ProvideStateManagerFactory implements Provider<ApplicationStateManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStateManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationStateManager get() {
    // This factory caches nothing, so whether callers share one manager depends on what
    // provideStateManager returns.
    return provideStateManager(module);
  }

  public static ApplicationModule_ProvideStateManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideStateManagerFactory(module);
  }

  public static ApplicationStateManager provideStateManager(ApplicationModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStateManager());
  }
}
