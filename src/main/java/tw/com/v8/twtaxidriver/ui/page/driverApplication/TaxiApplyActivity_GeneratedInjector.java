/*
 * Declares the one call a component exposes to fill a TaxiApplyActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication;

public interface TaxiApplyActivity_GeneratedInjector {
  void injectTaxiApplyActivity(TaxiApplyActivity taxiApplyActivity);
}
