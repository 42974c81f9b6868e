/*
 * Fills three fields of the main activity from providers given to create. injectMembers goes
 * through dispatchMembers, whose injecting branch fetches the view model, the keystore and the
 * receiver in that order. It passes each one to a static inject method, and those go through
 * dispatchStatic, whose branches write the activity's fields directly. Every dispatcher takes its
 * key modulo RandomSource.nextInt() XOR a constant. A remainder that matches no case returns null
 * without assigning anything, so a field can stay unset.
 */
package com.brisatec.t2p.sdk.ui;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.util.RecentAppReceiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PMainActivity_MembersInjector implements MembersInjector<T2PMainActivity> {
  /**
   * Each provider is queried once per injectMembers call that reaches the injecting branch.
   */
  private final Provider<T2PMainViewModel> viewModelProvider;

  private final Provider<T2PKeystore> keystoreProvider;

  private final Provider<RecentAppReceiver> receiverProvider;

  private T2PMainActivity_MembersInjector(Provider<T2PMainViewModel> viewModelProvider,
      Provider<T2PKeystore> keystoreProvider, Provider<RecentAppReceiver> receiverProvider) {
    this.viewModelProvider = viewModelProvider;
    this.keystoreProvider = keystoreProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public void injectMembers(T2PMainActivity instance) {
    // The dispatch result is discarded; injection has effect only if the remainder selects the
    // injecting branch.
    dispatchMembers(163197, instance);
  }

  public static MembersInjector<T2PMainActivity> create(
      Provider<T2PMainViewModel> viewModelProvider, Provider<T2PKeystore> keystoreProvider,
      Provider<RecentAppReceiver> receiverProvider) {
    return (MembersInjector<T2PMainActivity>) dispatchStatic(315268, viewModelProvider, keystoreProvider, receiverProvider);
  }

  public static void injectMKeystore(T2PMainActivity instance, T2PKeystore mKeystore) {
    dispatchStatic(278179, instance, mKeystore);
  }

  public static void injectMRecentAppReceiver(T2PMainActivity instance,
      RecentAppReceiver mRecentAppReceiver) {
    dispatchStatic(51931, instance, mRecentAppReceiver);
  }

  public static void injectMViewModel(T2PMainActivity instance, T2PMainViewModel mViewModel) {
    dispatchStatic(315271, instance, mViewModel);
  }

  private Object dispatchMembers(int id, Object... args) {
    switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
      case 1779:
        // This branch calls injectMembers again, which dispatches once more with a fresh
        // RandomSource value.
        injectMembers((T2PMainActivity) args[0]);
        return null;
      case 1:
        T2PMainActivity activity = (T2PMainActivity) args[0];
        // Order matters if creating these objects has side effects: view model first, then
        // keystore, then receiver.
        T2PMainViewModel viewModel = viewModelProvider.get();
        injectMViewModel(activity, viewModel);
        T2PKeystore keystore = keystoreProvider.get();
        injectMKeystore(activity, keystore);
        RecentAppReceiver recentAppReceiver = receiverProvider.get();
        injectMRecentAppReceiver(activity, recentAppReceiver);
        return null;
    }
    return null;
  }

  public Object dispatch(int id, Object... args) {
    return dispatchMembers(id, args);
  }

  // Static members are reached through a key that is reduced by a runtime-supplied modulus.
  public static Object dispatchStatic(int id, Object... args) {
    // As with the other dispatchers, a zero divisor would throw ArithmeticException, and a
    // remainder with no case returns null.
    switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
      case 3:
        // These raw Provider casts rely on create passing them in its parameter order: view
        // models, keystores, receivers.
        Provider viewModels = (Provider) args[0];
        Provider keystores = (Provider) args[1];
        Provider receivers = (Provider) args[2];
        return new T2PMainActivity_MembersInjector(viewModels, keystores, receivers);
      // Fields are written directly, so they must be reachable from this package; a wrong argument
      // type throws ClassCastException.
      case 4:
        ((T2PMainActivity) args[0]).keystore = (T2PKeystore) args[1];
        return null;
      case 5:
        ((T2PMainActivity) args[0]).receiver = (RecentAppReceiver) args[1];
        return null;
      case 6:
        ((T2PMainActivity) args[0]).viewModel = (T2PMainViewModel) args[1];
        return null;
    }
    return null;
  }

}
