/*
 * Declares one method that injects an HSRailOvertimeCheckService instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface HSRailOvertimeCheckService_GeneratedInjector {
  void injectHSRailOvertimeCheckService(HSRailOvertimeCheckService hsRailOvertimeCheckService);
}
