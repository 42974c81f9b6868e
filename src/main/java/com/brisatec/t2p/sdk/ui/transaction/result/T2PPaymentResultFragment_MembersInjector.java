package com.brisatec.t2p.sdk.ui.transaction.result;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injector that sets the page's view model field (Dagger's generated form).
 */
public final class T2PPaymentResultFragment_MembersInjector implements MembersInjector<T2PPaymentResultFragment> {
  private final Provider<T2PPaymentResultViewModel> viewModelProvider;

  private T2PPaymentResultFragment_MembersInjector(Provider<T2PPaymentResultViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PPaymentResultFragment> create(Provider<T2PPaymentResultViewModel> viewModelProvider) {
    return new T2PPaymentResultFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(T2PPaymentResultFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
  }

  public static void injectMViewModel(T2PPaymentResultFragment instance, T2PPaymentResultViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
