/*
 * Declares the one call a component exposes to fill a SocketActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page;

public interface SocketActivity_GeneratedInjector {
  void injectSocketActivity(SocketActivity socketActivity);
}
