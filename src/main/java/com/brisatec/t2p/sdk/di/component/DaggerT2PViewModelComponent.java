/*
 * Builds the activity-scoped view model component from an application component and a
 * T2PViewModelModule. The setters store non-null values and return the Builder for chaining. build
 * requires both and constructs a T2PViewModelComponentImpl, with no default for either. Every call
 * passes a fixed op code into a dispatcher that selects by its remainder against a RandomSource
 * value and returns null when none matches.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.di.module.T2PViewModelModule;

import dagger.internal.Preconditions;

import app.loader.RandomSource;
import app.loader.T2PViewModelComponentImpl;

public final class DaggerT2PViewModelComponent {
  private DaggerT2PViewModelComponent() {
  }

  public static Builder builder() {
    return (Builder) newBuilder(259632);
  }

  public static final class Builder {
    private T2PApplicationComponent applicationComponent;

    private T2PViewModelModule viewModelModule;

    private Builder() {
    }

    // The operation is chosen by the remainder of op against a runtime key.
    private java.lang.Object dispatchBuilder(int op, java.lang.Object... args) {
      final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
      switch (selector) {
        default:
          return null;
        case 1:
          // The module is checked before the application component, so that order decides which
          // missing dependency the IllegalStateException reports.
          Preconditions.checkBuilderRequirement(viewModelModule, T2PViewModelModule.class);
          Preconditions.checkBuilderRequirement(applicationComponent, T2PApplicationComponent.class);
          return new T2PViewModelComponentImpl(viewModelModule, applicationComponent);
        case 2:
          // A null argument throws NullPointerException here; repeated calls keep only the latest
          // component.
          this.applicationComponent = Preconditions.checkNotNull((T2PApplicationComponent) args[0]);
          return this;
        case 3:
          this.viewModelModule = Preconditions.checkNotNull((T2PViewModelModule) args[0]);
          return this;
      }
    }

    public java.lang.Object dispatch(int op, java.lang.Object... args) {
      return dispatchBuilder(op, args);
    }

    public T2PViewModelComponent build() {
      return (T2PViewModelComponent) dispatchBuilder(14837);
    }

    public Builder t2PApplicationComponent(T2PApplicationComponent component) {
      return (Builder) dispatchBuilder(348648, component);
    }

    public Builder t2PViewModelModule(T2PViewModelModule module) {
      return (Builder) dispatchBuilder(63056, module);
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
