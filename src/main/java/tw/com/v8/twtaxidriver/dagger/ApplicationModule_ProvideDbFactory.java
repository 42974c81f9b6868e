/*
 * Supplies the AppDatabase. Each time get() runs, it takes a Context from its provider and passes
 * it to ApplicationModule.provideDb. The static create() and provideDb offer the same path.
 */
package tw.com.v8.twtaxidriver.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.database.AppDatabase;

public final class ApplicationModule_ProvideDbFactory implements Provider<AppDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDbFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so each get() calls provideDb again. Whether callers share one
    // database depends on what provideDb returns.
    return provideDb(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDbFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDbFactory(module, contextProvider);
  }

  public static AppDatabase provideDb(ApplicationModule instance, Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
