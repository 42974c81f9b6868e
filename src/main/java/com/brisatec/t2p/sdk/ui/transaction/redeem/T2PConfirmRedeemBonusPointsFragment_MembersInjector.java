package com.brisatec.t2p.sdk.ui.transaction.redeem;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injector that sets the page's view model field (Dagger's generated form).
 */
public final class T2PConfirmRedeemBonusPointsFragment_MembersInjector implements MembersInjector<T2PConfirmRedeemBonusPointsFragment> {
  private final Provider<T2PConfirmRedeemBonusPointsViewModel> viewModelProvider;

  private T2PConfirmRedeemBonusPointsFragment_MembersInjector(Provider<T2PConfirmRedeemBonusPointsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PConfirmRedeemBonusPointsFragment> create(Provider<T2PConfirmRedeemBonusPointsViewModel> viewModelProvider) {
    return new T2PConfirmRedeemBonusPointsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(T2PConfirmRedeemBonusPointsFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
  }

  public static void injectMViewModel(T2PConfirmRedeemBonusPointsFragment instance, T2PConfirmRedeemBonusPointsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
