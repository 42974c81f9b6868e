/*
 * Declares the one call a component exposes to fill a ChauffeurPageActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication;

public interface ChauffeurPageActivity_GeneratedInjector {
  void injectChauffeurPageActivity(ChauffeurPageActivity chauffeurPageActivity);
}
