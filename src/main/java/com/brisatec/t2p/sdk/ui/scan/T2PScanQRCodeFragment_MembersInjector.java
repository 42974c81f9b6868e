/*
 * Fills the scan fragment's viewModel field from a provider, through the MembersInjector
 * interface. Every entry point hands an operation code to one of two switch dispatchers. Each
 * dispatcher divides the code by a divisor read from RandomSource on every call, so the case that
 * runs depends on that value. A code whose remainder matches no case does nothing and returns
 * null.
 */
package com.brisatec.t2p.sdk.ui.scan;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PScanQRCodeFragment_MembersInjector implements MembersInjector<T2PScanQRCodeFragment> {
  /**
   * Kept for the injector's lifetime and asked via get() once per view-model injection, not once
   * at construction.
   */
  private final Provider<T2PScanQRCodeViewModel> viewModelProvider;

  private T2PScanQRCodeFragment_MembersInjector(Provider<T2PScanQRCodeViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  // Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    // Java's % keeps the dividend's sign, so the positive codes used here give non-negative
    // remainders; a divisor of zero throws ArithmeticException.
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        injectMViewModel((T2PScanQRCodeFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PScanQRCodeFragment)object[0]);
        return null;
    }
    return null;
  }public static MembersInjector<T2PScanQRCodeFragment> create(
      Provider<T2PScanQRCodeViewModel> viewModelProvider) {
    // A lone provider passed to Object... is wrapped into args[0]; when no factory case matches,
    // the null result passes the cast and is returned.
    return (MembersInjector<T2PScanQRCodeFragment>)dispatchFactory(59347,viewModelProvider);
  }

  public Object invoke(int operation,Object... args) {
    return dispatchInjection(operation,args);
  }

  @Override
  public void injectMembers(T2PScanQRCodeFragment instance) {
    // Wrapping the fragment in an array puts it at object[0], where both dispatcher cases cast it.
    dispatchInjection(126107,new Object[]{instance});
  }

  public static void injectMViewModel(T2PScanQRCodeFragment receiver,
      T2PScanQRCodeViewModel t2PScanQRCodeViewModel) {
    dispatchFactory(211417,new Object[]{receiver,t2PScanQRCodeViewModel});
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PScanQRCodeFragment_MembersInjector((Provider<T2PScanQRCodeViewModel>)args[0]);
      // The field is written directly, so viewModel must be visible from this package; wrong
      // argument types fail with ClassCastException.
      case 4:
        ((T2PScanQRCodeFragment)args[0]).viewModel = (T2PScanQRCodeViewModel)args[1];
        return null;
    }
    return null;
  }
}
