/*
 * Gives the payment-detail fragment its view model. A provider is held by an injector built
 * through the static dispatcher. The injector later assigns the provider's value to the fragment's
 * field through the instance dispatcher. Both dispatchers reduce their operation code modulo
 * RandomSource.nextInt() XOR a fixed mask. The mask is evaluated on each call, and a remainder
 * matching no case is silently ignored with a null return.
 */
package com.brisatec.t2p.sdk.ui.search.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PPaymentDetailFragment_MembersInjector implements MembersInjector<T2PPaymentDetailFragment> {
  /**
   * Only read in the view-model case of dispatchInjection, via get().
   */
  private final Provider<T2PPaymentDetailViewModel> viewModelProvider;

  private T2PPaymentDetailFragment_MembersInjector(
      Provider<T2PPaymentDetailViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  // Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    // Remainders are non-negative for the positive codes passed here, since % takes the dividend's
    // sign; a divisor of zero raises ArithmeticException.
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        injectMViewModel((T2PPaymentDetailFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PPaymentDetailFragment)object[0]);
        return null;
    }
    return null;
  }public static MembersInjector<T2PPaymentDetailFragment> create(
       Provider<T2PPaymentDetailViewModel> viewModelProvider) {
    // The explicit one-element array is used as the varargs array itself, so args[0] is the
    // provider; settle's create passes the same code 100146.
    return (MembersInjector<T2PPaymentDetailFragment>)dispatchFactory(100146,new Object[]{viewModelProvider});
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PPaymentDetailFragment_MembersInjector((Provider<T2PPaymentDetailViewModel>)args[0]);
      // args[0] must be the fragment and args[1] the view model, matching the array order built in
      // injectMViewModel.
      case 4:
        ((T2PPaymentDetailFragment)args[0]).viewModel = (T2PPaymentDetailViewModel)args[1];
        return null;
    }
    return null;
  }

  public static void injectMViewModel(T2PPaymentDetailFragment receiver,
      T2PPaymentDetailViewModel t2PPaymentDetailViewModel) {
    // receiver goes to args[0] and the view model to args[1], which the field-assignment case
    // reads in that order.
    dispatchFactory(348650,new Object[]{receiver,t2PPaymentDetailViewModel});
  }

  public Object invoke(int operation,Object... args) {
    // Forwards any operation code to the instance dispatcher; only codes whose remainder is 1 or
    // 1779 have an effect.
    return dispatchInjection(operation,args);
  }

  @Override
  public void injectMembers(T2PPaymentDetailFragment instance) {
    // With no matching remainder, injection silently does nothing and the field keeps its previous
    // value.
    dispatchInjection(352356,new Object[]{instance});
  }
}
