/*
 * Builds a SocketHelper from the ViewModelModule. On every get() call it takes a Context, a
 * PreferenceHelper and a CompositeAnalyticsService from their providers and passes them to the
 * module method. The static create() wraps the constructor. The static getSocketHelper lets a
 * caller that already holds all three dependencies skip the providers.
 */
package tw.com.v8.twtaxidriver.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class ViewModelModule_GetSocketHelperFactory implements Provider<SocketHelper> {
  private final ViewModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<CompositeAnalyticsService> eventManagerProvider;

  public ViewModelModule_GetSocketHelperFactory(ViewModelModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<CompositeAnalyticsService> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public SocketHelper get() {
    // Each call fetches the dependencies again from their providers in argument order. This
    // factory caches nothing, so every get() reaches the module method.
    return getSocketHelper(module, contextProvider.get(), preferenceHelperProvider.get(), eventManagerProvider.get());
  }

  public static ViewModelModule_GetSocketHelperFactory create(ViewModelModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<CompositeAnalyticsService> eventManagerProvider) {
    return new ViewModelModule_GetSocketHelperFactory(module, contextProvider, preferenceHelperProvider,
        eventManagerProvider);
  }

  public static SocketHelper getSocketHelper(ViewModelModule instance, Context context,
      PreferenceHelper preferenceHelper, CompositeAnalyticsService eventManager) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getSocketHelper(context, preferenceHelper, eventManager));
  }
}
