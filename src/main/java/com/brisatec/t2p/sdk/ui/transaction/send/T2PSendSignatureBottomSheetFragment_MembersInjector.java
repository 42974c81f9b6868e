package com.brisatec.t2p.sdk.ui.transaction.send;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injector that sets the page's view model field (Dagger's generated form).
 */
public final class T2PSendSignatureBottomSheetFragment_MembersInjector implements MembersInjector<T2PSendSignatureBottomSheetFragment> {
  private final Provider<T2PSendSignatureBottomSheetViewModel> viewModelProvider;

  private T2PSendSignatureBottomSheetFragment_MembersInjector(Provider<T2PSendSignatureBottomSheetViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PSendSignatureBottomSheetFragment> create(Provider<T2PSendSignatureBottomSheetViewModel> viewModelProvider) {
    return new T2PSendSignatureBottomSheetFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(T2PSendSignatureBottomSheetFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
  }

  public static void injectMViewModel(T2PSendSignatureBottomSheetFragment instance, T2PSendSignatureBottomSheetViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
