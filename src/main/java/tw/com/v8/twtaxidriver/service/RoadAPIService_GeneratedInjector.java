/*
 * Declares one method that injects a RoadAPIService instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface RoadAPIService_GeneratedInjector {
  void injectRoadAPIService(RoadAPIService roadAPIService);
}
