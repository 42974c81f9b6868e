/*
 * Supplies the main view model to Dagger's object graph. create builds this provider around the
 * module and a provider of the view model factory. get then asks that factory provider for an
 * instance and passes it, with the module, to provideMainViewModel, whose result goes through
 * Preconditions.checkNotNullFromProvides. Each public entry point goes through dispatchStatic or
 * dispatchInstance, which take the key modulo RandomSource.nextInt() XOR a constant and pick a
 * branch from the remainder, so each call depends on the value RandomSource returns at that
 * moment.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PViewModelModule_ProviderT2PMainViewModelFactory implements Provider<T2PMainViewModel> {
  /**
   * Module whose provideMainViewModel builds the view model; it is kept for every get.
   */
  private final T2PViewModelModule module;

  /**
   * Read again on each get, so the factory's own scoping decides whether one factory instance is
   * shared.
   */
  private final Provider<T2PViewModelFactory> viewModelFactoryProvider;

  private T2PViewModelModule_ProviderT2PMainViewModelFactory(T2PViewModelModule module,
      Provider<T2PViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public T2PMainViewModel get() {
    // A remainder that matches no case returns null, and casting null succeeds, so this can hand
    // back null without an exception.
    return (T2PMainViewModel) dispatchInstance(226250);
  }

  public static T2PViewModelModule_ProviderT2PMainViewModelFactory create(
      T2PViewModelModule module, Provider<T2PViewModelFactory> viewModelFactoryProvider) {
    return (T2PViewModelModule_ProviderT2PMainViewModelFactory) dispatchStatic(348649, module, viewModelFactoryProvider);
  }

  public static T2PMainViewModel providerT2PMainViewModel(T2PViewModelModule instance,
      T2PViewModelFactory viewModelFactory) {
    return (T2PMainViewModel) dispatchStatic(222544, instance, viewModelFactory);
  }

  // Static members are reached through a key that is reduced by a runtime-supplied modulus.
  public static Object dispatchStatic(int id, Object... args) {
    // Java's % keeps the sign of the dividend, so these positive keys give a non-negative
    // remainder; a divisor of zero would throw ArithmeticException.
    switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
      case 3:
        {
        // Arguments arrive in create's order: the module first, then the factory provider.
        T2PViewModelModule viewModelModule = (T2PViewModelModule) args[0];
        Provider provider = (Provider) args[1];
        return new T2PViewModelModule_ProviderT2PMainViewModelFactory(viewModelModule,
            provider);
      }
      case 4:
        {
        return (T2PMainViewModel) Preconditions.checkNotNullFromProvides(((T2PViewModelModule) args[0]).provideMainViewModel((T2PViewModelFactory) args[1]));
      }
      default:
        return null;
    }
  }

  private Object dispatchInstance(int id, Object... args) {
    switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
      case 875:
        return get();
      case 1:
        // The factory is fetched from its provider on each call, not cached here.
        return providerT2PMainViewModel(module, viewModelFactoryProvider.get());
    }
    return null;
  }

  public Object dispatch(int id, Object... args) {
    return dispatchInstance(id, args);
  }

}
