/*
 * Injects the settle-payment fragment's view model from a stored provider. create reaches the
 * private constructor, and injectMViewModel reaches the field write, through the static
 * dispatchFactory. injectMembers and invoke go through the instance dispatchInjection, which pulls
 * from the provider. Every dispatch takes the code modulo a divisor read anew from RandomSource,
 * so outcomes follow that value. Unmatched remainders are no-ops that return null.
 */
package com.brisatec.t2p.sdk.ui.settle;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PSettlePaymentFragment_MembersInjector implements MembersInjector<T2PSettlePaymentFragment> {
  private final Provider<T2PSettlePaymentViewModel> viewModelProvider;

  private T2PSettlePaymentFragment_MembersInjector(
      Provider<T2PSettlePaymentViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PSettlePaymentFragment> create(
       Provider<T2PSettlePaymentViewModel> viewModelProvider) {
    // Uses the same operation code as the detail fragment's create; the array becomes args[0]
    // directly, and a null result passes the cast unchanged.
    return (MembersInjector<T2PSettlePaymentFragment>)dispatchFactory(100146,new Object[]{viewModelProvider});
  }

  public static void injectMViewModel(T2PSettlePaymentFragment receiver,
      T2PSettlePaymentViewModel t2PSettlePaymentViewModel) {
    // Array order fixes args[0] as the fragment and args[1] as the view model for the assignment
    // case.
    dispatchFactory(11131,new Object[]{receiver,t2PSettlePaymentViewModel});
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    // A divisor of zero throws ArithmeticException; otherwise positive codes give a remainder from
    // 0 up to one less than the divisor's magnitude.
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PSettlePaymentFragment_MembersInjector((Provider<T2PSettlePaymentViewModel>)args[0]);
      case 4:
        ((T2PSettlePaymentFragment)args[0]).viewModel = (T2PSettlePaymentViewModel)args[1];
        return null;
    }
    return null;
  }// Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        // get() is called each time this case runs, so repeated injections each take a value from
        // the provider.
        injectMViewModel((T2PSettlePaymentFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PSettlePaymentFragment)object[0]);
        return null;
    }
    return null;
  }public Object invoke(int operator,Object... object) {
    // Caller-supplied codes reach the dispatcher unchanged; the result is always null.
    return dispatchInjection(operator,object);
  }public void injectMembers(T2PSettlePaymentFragment instance) {
    // For any divisor whose magnitude exceeds 1, 1 % d is 1, so this reaches the view-model case;
    // a divisor of 1 or -1 gives 0, and no case runs.
    dispatchInjection(1,new Object[]{instance});
  }
}
