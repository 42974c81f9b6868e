/*
 * Declares the component method that fills a HighSpeedRailMainFragment's injected fields.
 */
package tw.com.v8.twtaxidriver.old.fragment;

public interface HighSpeedRailMainFragment_GeneratedInjector {
  void injectHighSpeedRailMainFragment(
      HighSpeedRailMainFragment highSpeedRailMainFragment);
}
