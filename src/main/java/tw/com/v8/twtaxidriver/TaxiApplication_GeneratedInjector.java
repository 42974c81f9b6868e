/*
 * Declares one operation that injects dependencies into a given TaxiApplication instance.
 */
package tw.com.v8.twtaxidriver;

public interface TaxiApplication_GeneratedInjector {
  void injectTaxiApplication(TaxiApplication taxiApplication);
}
