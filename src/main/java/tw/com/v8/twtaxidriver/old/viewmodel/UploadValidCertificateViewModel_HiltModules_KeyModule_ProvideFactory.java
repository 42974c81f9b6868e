package tw.com.v8.twtaxidriver.old.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadValidCertificateViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Throws NullPointerException if the key is null; each get() returns the same value without
   * caching.
   */
  public static Boolean provide() {
    return Preconditions.checkNotNullFromProvides(UploadValidCertificateViewModel_HiltModules.KeyModule.provide());
  }
}
