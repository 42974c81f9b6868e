/*
 * Declares the one method that injects an UploadValidCertificateActivity's members.
 */
package tw.com.v8.twtaxidriver.old;

public interface UploadValidCertificateActivity_GeneratedInjector {
  void injectUploadValidCertificateActivity(UploadValidCertificateActivity uploadValidCertificateActivity);
}
