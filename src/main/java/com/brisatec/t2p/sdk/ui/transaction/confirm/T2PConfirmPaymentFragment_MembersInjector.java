/*
 * Populates the confirm-payment fragment's viewModel field. The static dispatchFactory builds
 * injectors and performs the raw field write. The instance dispatchInjection combines the stored
 * provider with that write. Both reduce an operation code modulo a value obtained from
 * RandomSource on every call. They act only on the remainders listed in their cases and otherwise
 * return null without effect.
 */
package com.brisatec.t2p.sdk.ui.transaction.confirm;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PConfirmPaymentFragment_MembersInjector implements MembersInjector<T2PConfirmPaymentFragment> {
  /**
   * Final reference supplied at construction; its get() runs once per view-model injection.
   */
  private final Provider<T2PConfirmPaymentViewModel> viewModelProvider;

  private T2PConfirmPaymentFragment_MembersInjector(
      Provider<T2PConfirmPaymentViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  // Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    // Because % keeps the dividend's sign, the positive codes in this class never yield negative
    // remainders; a zero divisor throws ArithmeticException.
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        injectMViewModel((T2PConfirmPaymentFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PConfirmPaymentFragment)object[0]);
        return null;
    }
    return null;
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      // Only this case returns a non-null value; every other path in the factory yields null.
      case 3:return new T2PConfirmPaymentFragment_MembersInjector((Provider<T2PConfirmPaymentViewModel>)args[0]);
      case 4:
        ((T2PConfirmPaymentFragment)args[0]).viewModel = (T2PConfirmPaymentViewModel)args[1];
        return null;
    }
    return null;
  }

  public static MembersInjector<T2PConfirmPaymentFragment> create(
       Provider<T2PConfirmPaymentViewModel> viewModelProvider) {
    // The provider array serves as args; if the remainder is not 3, create returns null rather
    // than an injector.
    return (MembersInjector<T2PConfirmPaymentFragment>)dispatchFactory(178035,new Object[]{viewModelProvider});
  }

  public Object invoke(int operation,Object... args) {
    // Hands an arbitrary code and arguments to the instance dispatcher and returns its null
    // result.
    return dispatchInjection(operation,args);
  }

  @Override
  public void injectMembers(T2PConfirmPaymentFragment instance) {
    // object[0] must be a T2PConfirmPaymentFragment or the matching case throws
    // ClassCastException.
    dispatchInjection(200287,new Object[]{instance});
  }

  public static void injectMViewModel(T2PConfirmPaymentFragment receiver,
      T2PConfirmPaymentViewModel t2PConfirmPaymentViewModel) {
    // Packs receiver then view model, the order case 4 expects when it casts args[0] and args[1].
    dispatchFactory(163200,new Object[]{receiver,t2PConfirmPaymentViewModel});
  }
}
