package tw.com.v8.twtaxidriver.old.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadValidCertificateViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Throws NullPointerException if the key is null; each get() returns the same literal without
   * caching.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UploadValidCertificateViewModel_HiltModules.KeyModule.provide());
  }
}
