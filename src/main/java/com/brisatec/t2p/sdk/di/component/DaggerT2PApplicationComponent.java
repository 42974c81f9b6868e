/*
 * Builds the application-level dependency graph through a fluent builder. builder() obtains a
 * Builder from newBuilder, and the module setters store non-null modules. build checks that the
 * application module was set, supplies a default repository module if none was given, and returns
 * an AppComponent holding both. Every call goes through a dispatcher keyed by the op code's
 * remainder against a RandomSource value, and an unmatched remainder returns null.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule;

import dagger.internal.Preconditions;

import app.loader.AppComponent;
import app.loader.RandomSource;

public final class DaggerT2PApplicationComponent {
  private DaggerT2PApplicationComponent() {
  }

  public static Builder builder() {
    return (Builder) newBuilder(289304);
  }

  public static final class Builder {
    private T2PApplicationModule applicationModule;

    private T2PRepositoryModule repositoryModule;

    private Builder() {
    }

    // The operation is chosen by the remainder of op against a runtime key.
    private java.lang.Object dispatchBuilder(int op, java.lang.Object... args) {
      final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
      switch (selector) {
        default:
          return null;
        case 1:
          // Dagger's checkBuilderRequirement throws IllegalStateException when the application
          // module was never set; there is no default for it.
          Preconditions.checkBuilderRequirement(applicationModule, T2PApplicationModule.class);
          // The repository module is optional; one is created on the first build and kept, so
          // later builds from this Builder reuse it.
          if(repositoryModule == null) {
             this.repositoryModule = new T2PRepositoryModule();
          }
          return new AppComponent(applicationModule, repositoryModule);
        case 2:
          // checkNotNull rejects a null module with NullPointerException; calling a setter twice
          // keeps the last module.
          this.applicationModule = Preconditions.checkNotNull((T2PApplicationModule) args[0]);
          return this;
        case 3:
          this.repositoryModule = Preconditions.checkNotNull((T2PRepositoryModule) args[0]);
          return this;
      }
    }

    public java.lang.Object dispatch(int op, java.lang.Object... args) {
      return dispatchBuilder(op, args);
    }

    public T2PApplicationComponent build() {
      return (T2PApplicationComponent) dispatchBuilder(70472);
    }

    public Builder t2PApplicationModule(T2PApplicationModule module) {
      return (Builder) dispatchBuilder(322685, module);
    }

    public Builder t2PRepositoryModule(T2PRepositoryModule module) {
      return (Builder) dispatchBuilder(344940, module);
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
