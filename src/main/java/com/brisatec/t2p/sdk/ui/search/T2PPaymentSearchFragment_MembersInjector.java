/*
 * Sets the payment-search fragment's viewModel field, reached through create, injectMembers,
 * injectMViewModel or invoke. Construction and field assignment run through a static dispatcher.
 * Injection runs through an instance dispatcher that needs the stored provider. Both dispatchers
 * choose their case from an operation code taken modulo a value freshly read from RandomSource.
 * When no case is matched, nothing happens and null is returned.
 */
package com.brisatec.t2p.sdk.ui.search;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PPaymentSearchFragment_MembersInjector implements MembersInjector<T2PPaymentSearchFragment> {
  /**
   * Final and set only by the private constructor, which dispatchFactory reaches when the
   * remainder is 3.
   */
  private final Provider<T2PPaymentSearchViewModel> viewModelProvider;

  private T2PPaymentSearchFragment_MembersInjector(Provider<T2PPaymentSearchViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PPaymentSearchFragment> create(
      Provider<T2PPaymentSearchViewModel> viewModelProvider) {
    // The provider is passed bare, so varargs wraps it as args[0], the slot the constructor case
    // reads.
    return (MembersInjector<T2PPaymentSearchFragment>)dispatchFactory(129818,viewModelProvider);
  }

  public static void injectMViewModel(T2PPaymentSearchFragment receiver,
      T2PPaymentSearchViewModel t2PPaymentSearchViewModel) {
    dispatchFactory(96438,new Object[]{receiver,t2PPaymentSearchViewModel});
  }

  // Remainder 3 creates an injector, remainder 4 sets the fragment's view model.
  public static Object dispatchFactory(int operation,Object... args) {
    // The divisor is recomputed per call, so the same operation code can select different cases on
    // different calls; a zero divisor throws ArithmeticException.
    switch (operation%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 3:return new T2PPaymentSearchFragment_MembersInjector((Provider<T2PPaymentSearchViewModel>)args[0]);
      case 4:
        ((T2PPaymentSearchFragment)args[0]).viewModel = (T2PPaymentSearchViewModel)args[1];
        return null;
    }
    return null;
  }public Object invoke(int operator,Object... object) {
    // Exposes the instance dispatcher to any caller-chosen code and returns its result, which is
    // null in every branch.
    return dispatchInjection(operator,object);
  }public void injectMembers(T2PPaymentSearchFragment instance) {
    // The instance must be a T2PPaymentSearchFragment, since both matching cases cast object[0] to
    // that type.
    dispatchInjection(126107,new Object[]{instance});
  }// Remainder 1 injects the view model, remainder 1779 runs injectMembers.
  private Object dispatchInjection(int operator,Object... object) {
    switch (operator%(RandomSource.nextInt()^0x7c4c1f39)) {
      case 1:
        // A fresh get() on each injection means the provider decides whether fragments share a
        // view model.
        injectMViewModel((T2PPaymentSearchFragment)object[0],viewModelProvider.get());
        return null;
      case 1779:
        injectMembers((T2PPaymentSearchFragment)object[0]);
        return null;
    }
    return null;
  }}
