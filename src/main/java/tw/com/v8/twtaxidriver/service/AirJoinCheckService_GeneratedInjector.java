/*
 * Declares one method that injects an AirJoinCheckService instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface AirJoinCheckService_GeneratedInjector {
  void injectAirJoinCheckService(AirJoinCheckService airJoinCheckService);
}
