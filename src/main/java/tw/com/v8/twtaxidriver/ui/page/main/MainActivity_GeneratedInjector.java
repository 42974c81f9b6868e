/*
 * Declares the one call a component exposes to fill a MainActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
