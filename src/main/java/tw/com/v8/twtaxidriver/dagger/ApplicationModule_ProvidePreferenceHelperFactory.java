/*
 * Supplies a PreferenceHelper by taking a Context from its provider and handing it to
 * ApplicationModule.providePreferenceHelper. get(), create() and the static
 * providePreferenceHelper all follow this one-step path.
 */
package tw.com.v8.twtaxidriver.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class ApplicationModule_ProvidePreferenceHelperFactory implements Provider<PreferenceHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferenceHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    // Each call requests the Context again from its provider, and this factory caches nothing.
    return providePreferenceHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePreferenceHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferenceHelperFactory(module, contextProvider);
  }

  public static PreferenceHelper providePreferenceHelper(ApplicationModule instance, Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceHelper(context));
  }
}
