/*
 * Assigns the installments-confirmation fragment's view model, with every public method routed
 * through one of two switch dispatchers. The static one constructs injectors and writes the field.
 * The instance one reads the held provider and calls back into the static path. Each switch uses
 * the remainder of an operation code divided by a value drawn from RandomSource at call time. A
 * remainder without a case yields null and has no effect.
 */
package com.brisatec.t2p.sdk.ui.transaction.installments;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PConfirmInstallmentsFragment_MembersInjector implements MembersInjector<T2PConfirmInstallmentsFragment> {
  /**
   * Final provider held per injector; queried with get() each time case 1 of dispatchInjection
   * runs.
   */
  private final Provider<T2PConfirmInstallmentsViewModel> viewModelProvider;

  private T2PConfirmInstallmentsFragment_MembersInjector(
      Provider<T2PConfirmInstallmentsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    // Java's % gives a remainder with the dividend's sign, so these positive codes give
    // non-negative values; dividing by zero throws ArithmeticException.
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PConfirmInstallmentsFragment_MembersInjector((Provider<T2PConfirmInstallmentsViewModel>)args[0]);
      // Direct field write: viewModel must be accessible from this package, and args must hold the
      // fragment then the view model.
      case 4:
        ((T2PConfirmInstallmentsFragment)args[0]).viewModel = (T2PConfirmInstallmentsViewModel)args[1];
        return null;
    }
    return null;
  }// Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        // Fetches from the provider before the static assignment, so a failing get() leaves the
        // field unchanged.
        injectMViewModel((T2PConfirmInstallmentsFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PConfirmInstallmentsFragment)object[0]);
        return null;
    }
    return null;
  }public static MembersInjector<T2PConfirmInstallmentsFragment> create(
       Provider<T2PConfirmInstallmentsViewModel> viewModelProvider) {
    // Wrapped provider lands in args[0]; when the remainder is not 3, null passes the cast and is
    // returned.
    return (MembersInjector<T2PConfirmInstallmentsFragment>)dispatchFactory(278178,new Object[]{viewModelProvider});
  }

  public Object invoke(int operation,Object... args) {
    // Exposes the instance dispatcher to arbitrary codes and always returns null.
    return dispatchInjection(operation,args);
  }

  @Override
  public void injectMembers(T2PConfirmInstallmentsFragment instance) {
    // The instance must be a T2PConfirmInstallmentsFragment, since both active cases cast
    // object[0].
    dispatchInjection(140943,new Object[]{instance});
  }

  public static void injectMViewModel(T2PConfirmInstallmentsFragment receiver,
      T2PConfirmInstallmentsViewModel t2PConfirmInstallmentsViewModel) {
    // Array order gives args[0] the receiver and args[1] the view model, as case 4 requires.
    dispatchFactory(118692,new Object[]{receiver,t2PConfirmInstallmentsViewModel});
  }
}
