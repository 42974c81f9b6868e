package tw.com.v8.twtaxidriver.ui.page.main;

/**
 * Entry point the component exposes to inject an RallarioUpdateActivity's fields.
 */
public interface RallarioUpdateActivity_GeneratedInjector {
  void injectRallarioUpdateActivity(RallarioUpdateActivity rallarioUpdateActivity);
}
