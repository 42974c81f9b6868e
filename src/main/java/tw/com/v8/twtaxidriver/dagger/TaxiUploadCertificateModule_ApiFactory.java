/*
 * Supplies the TaxiUploadCertificateApi by calling TaxiUploadCertificateModule.api() on every
 * get(). The static api method lets callers skip the factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.api.TaxiUploadCertificateApi;

public final class TaxiUploadCertificateModule_ApiFactory implements Provider<TaxiUploadCertificateApi> {
  private final TaxiUploadCertificateModule module;

  public TaxiUploadCertificateModule_ApiFactory(TaxiUploadCertificateModule module) {
    this.module = module;
  }

  @Override
  public TaxiUploadCertificateApi get() {
    return api(module);
  }

  public static TaxiUploadCertificateModule_ApiFactory create(TaxiUploadCertificateModule module) {
    return new TaxiUploadCertificateModule_ApiFactory(module);
  }

  public static TaxiUploadCertificateApi api(TaxiUploadCertificateModule instance) {
    // If the module returns a null TaxiUploadCertificateApi, a NullPointerException is thrown
    // instead of null being injected.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
