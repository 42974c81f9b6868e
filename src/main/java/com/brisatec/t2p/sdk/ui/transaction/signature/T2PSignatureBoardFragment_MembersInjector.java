/*
 * Supplies a fragment with its signature-board view model from a dependency provider. create,
 * injectMembers and injectMViewModel each pass an op number and their arguments to a dispatcher.
 * The dispatcher reduces the number modulo a value derived from RandomSource, runs the matching
 * branch and returns null for any other result. One branch builds an injector that holds the
 * provider. The instance injection branch pulls one view model from that provider and hands it to
 * the static assignment branch.
 */
package com.brisatec.t2p.sdk.ui.transaction.signature;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PSignatureBoardFragment_MembersInjector implements MembersInjector<T2PSignatureBoardFragment> {
  /**
   * Set once at construction and read each time the instance injection branch runs.
   */
  private final Provider<T2PSignatureBoardViewModel> viewModelProvider;

  private T2PSignatureBoardFragment_MembersInjector(
      Provider<T2PSignatureBoardViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<T2PSignatureBoardFragment> create(
      Provider<T2PSignatureBoardViewModel> viewModelProvider) {
    return (MembersInjector) dispatchStatic(322686, viewModelProvider);
  }

  @Override
  public void injectMembers(T2PSignatureBoardFragment instance) {
    dispatchInject(166906, instance);
  }

  public static void injectMViewModel(T2PSignatureBoardFragment instance,
      T2PSignatureBoardViewModel viewModel) {
    dispatchStatic(244798, instance, viewModel);
  }

  public static Object dispatchStatic(int op, Object... args) {
    int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (_b) {
      case 3:
        // Expects the provider as the first argument; any other type fails with ClassCastException
        // at this cast.
        Provider<T2PSignatureBoardViewModel> viewModelProvider =
            (Provider<T2PSignatureBoardViewModel>) args[0];
        return new T2PSignatureBoardFragment_MembersInjector(viewModelProvider);
      case 4:
        T2PSignatureBoardFragment instance = (T2PSignatureBoardFragment) args[0];
        T2PSignatureBoardViewModel viewModel = (T2PSignatureBoardViewModel) args[1];
        // Writes the fragment's field directly, so the fragment sees the view model only after
        // this branch has run.
        instance.viewModel = viewModel;
        return null;
      default:
        return null;
    }
  }

  public Object invokeDispatch(int op, Object... args) {
    return dispatchInject(op, args);
  }

  private Object dispatchInject(int op, Object... args) {
    int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (_b) {
      case 1:
        T2PSignatureBoardFragment instance = (T2PSignatureBoardFragment) args[0];
        // Each injection calls get() again, so whether repeated injections share one view model
        // depends on the provider's scope.
        injectMViewModel(instance, viewModelProvider.get());
        return null;
      case 1779:
        T2PSignatureBoardFragment instance0 = (T2PSignatureBoardFragment) args[0];
        injectMembers(instance0);
        return null;
      default:
        return null;
    }
  }
}
