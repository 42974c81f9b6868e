package com.brisatec.t2p.sdk.ui.transaction.proximity;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injector that sets the page's view model field (Dagger's generated form).
 */
public final class T2PProximityCardFragment_MembersInjector implements MembersInjector<T2PProximityCardFragment> {
  private final Provider<T2PProximityCardViewModel> viewModelProvider;

  private T2PProximityCardFragment_MembersInjector(Provider<T2PProximityCardViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PProximityCardFragment> create(Provider<T2PProximityCardViewModel> viewModelProvider) {
    return new T2PProximityCardFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(T2PProximityCardFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
  }

  public static void injectMViewModel(T2PProximityCardFragment instance, T2PProximityCardViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
