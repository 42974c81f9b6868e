/*
 * Declares the component method that fills a HighSpeedRailAdminFragment's injected fields.
 */
package tw.com.v8.twtaxidriver.old.fragment;

public interface HighSpeedRailAdminFragment_GeneratedInjector {
  void injectHighSpeedRailAdminFragment(HighSpeedRailAdminFragment highSpeedRailAdminFragment);
}
