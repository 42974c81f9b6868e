/*
 * Declares the one call a component exposes to fill a ChauffeurApplyActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication;

public interface ChauffeurApplyActivity_GeneratedInjector {
  void injectChauffeurApplyActivity(ChauffeurApplyActivity chauffeurApplyActivity);
}
