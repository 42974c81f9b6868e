/*
 * Builds the fragment-scoped component from an application component and a fragment view model
 * module. The Builder stores each one through a setter that rejects null. build requires both
 * before constructing a T2PFragmentViewModelComponentImpl from them, and neither has a default.
 * Calls go through a dispatcher keyed by the op code's remainder against a RandomSource value,
 * which returns null when no case matches.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule;

import dagger.internal.Preconditions;

import app.loader.RandomSource;
import app.loader.T2PFragmentViewModelComponentImpl;

public final class DaggerT2PFragmentViewModelComponent {
  private DaggerT2PFragmentViewModelComponent() {
  }

  public static Builder builder() {
    return (Builder) newBuilder(55637);
  }

  public static final class Builder {
    private T2PApplicationComponent applicationComponent;

    private T2PFragmentViewModelModule fragmentViewModelModule;

    private Builder() {
    }

    // The operation is chosen by the remainder of op against a runtime key.
    private java.lang.Object dispatchBuilder(int op, java.lang.Object... args) {
      final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
      switch (selector) {
        default:
          return null;
        case 1:
          // The module is checked first, so when both are missing the IllegalStateException names
          // T2PFragmentViewModelModule.
          Preconditions.checkBuilderRequirement(fragmentViewModelModule, T2PFragmentViewModelModule.class);
          Preconditions.checkBuilderRequirement(applicationComponent, T2PApplicationComponent.class);
          return new T2PFragmentViewModelComponentImpl(fragmentViewModelModule, applicationComponent);
        case 2:
          // A null component fails here with NullPointerException, and a second call replaces the
          // one stored before.
          this.applicationComponent = Preconditions.checkNotNull((T2PApplicationComponent) args[0]);
          return this;
        case 3:
          this.fragmentViewModelModule = Preconditions.checkNotNull((T2PFragmentViewModelModule) args[0]);
          return this;
      }
    }

    public java.lang.Object dispatch(int op, java.lang.Object... args) {
      return dispatchBuilder(op, args);
    }

    public T2PFragmentViewModelComponent build() {
      // build takes no arguments and uses only the fields stored by earlier setter calls, so both
      // setters must run first.
      return (T2PFragmentViewModelComponent) dispatchBuilder(70472);
    }

    public Builder t2PApplicationComponent(T2PApplicationComponent component) {
      return (Builder) dispatchBuilder(133526, component);
    }

    public Builder t2PFragmentViewModelModule(T2PFragmentViewModelModule module) {
      return (Builder) dispatchBuilder(122400, module);
    }
  }

  public static java.lang.Object newBuilder(int op, java.lang.Object... args) {
    final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (selector) {
      default:
        return null;
      case 2:
        return new Builder();
    }
  }
}
