/*
 * Declares the one call a component exposes to fill a TaxiPageActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication;

public interface TaxiPageActivity_GeneratedInjector {
  void injectTaxiPageActivity(TaxiPageActivity taxiPageActivity);
}
