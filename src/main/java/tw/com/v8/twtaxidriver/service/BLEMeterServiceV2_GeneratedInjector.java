/*
 * Declares one method that injects a BLEMeterServiceV2 instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface BLEMeterServiceV2_GeneratedInjector {
  void injectBLEMeterServiceV2(BLEMeterServiceV2 bleMeterServiceV2);
}
