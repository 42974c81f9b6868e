/*
 * Declares the component method that fills a HighSpeedRailCarEntryApprovalFragment's injected
 * fields.
 */
package tw.com.v8.twtaxidriver.old.fragment;

public interface HighSpeedRailCarEntryApprovalFragment_GeneratedInjector {
  void injectHighSpeedRailCarEntryApprovalFragment(
      HighSpeedRailCarEntryApprovalFragment highSpeedRailCarEntryApprovalFragment);
}
