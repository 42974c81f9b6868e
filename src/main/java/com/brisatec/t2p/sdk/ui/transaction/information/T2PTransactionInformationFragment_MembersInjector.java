/*
 * Supplies the transaction-information fragment with its view model. An injector is built through
 * the static dispatcher around a provider. The injector later asks that provider for a value and
 * hands it back to the static dispatcher for the field write. Case selection in both dispatchers
 * uses the operation code modulo a divisor recomputed from RandomSource per call. Codes landing on
 * no case do nothing and return null.
 */
package com.brisatec.t2p.sdk.ui.transaction.information;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PTransactionInformationFragment_MembersInjector implements MembersInjector<T2PTransactionInformationFragment> {
  /**
   * Set once in the constructor and read only by the view-model case of dispatchInjection.
   */
  private final Provider<T2PTransactionInformationViewModel> viewModelProvider;

  private T2PTransactionInformationFragment_MembersInjector(
      Provider<T2PTransactionInformationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PTransactionInformationFragment> create(
       Provider<T2PTransactionInformationViewModel> viewModelProvider) {
    // The explicit array is taken as the varargs array, putting the provider at args[0] for the
    // constructor case; a non-matching remainder makes create return null.
    return (MembersInjector<T2PTransactionInformationFragment>)dispatchFactory(155781,new Object[]{viewModelProvider});
  }

  public static void injectMViewModel(T2PTransactionInformationFragment receiver,
      T2PTransactionInformationViewModel t2PTransactionInformationViewModel) {
    // The two-element array keeps receiver at index 0 and view model at index 1, the order the
    // assignment case reads.
    dispatchFactory(311560,new Object[]{receiver,t2PTransactionInformationViewModel});
  }

  // Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    // The divisor is evaluated anew here, so the remainder for a given code can differ between
    // calls; zero throws ArithmeticException.
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        // The provider's value is passed on through injectMViewModel, so injection runs through
        // both dispatchers in turn.
        injectMViewModel((T2PTransactionInformationFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PTransactionInformationFragment)object[0]);
        return null;
    }
    return null;
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PTransactionInformationFragment_MembersInjector((Provider<T2PTransactionInformationViewModel>)args[0]);
      case 4:
        ((T2PTransactionInformationFragment)args[0]).viewModel = (T2PTransactionInformationViewModel)args[1];
        return null;
    }
    return null;
  }

  public Object invoke(int operation,Object... args) {
    // Any code reaches the dispatcher as given; the method returns null on every path.
    return dispatchInjection(operation,args);
  }

  @Override
  public void injectMembers(T2PTransactionInformationFragment instance) {
    // The fragment sits at object[0]; unmatched remainders leave its viewModel field untouched.
    dispatchInjection(322684,new Object[]{instance});
  }
}
