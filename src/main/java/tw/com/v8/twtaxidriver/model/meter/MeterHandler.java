/*
 * Contract for a meter source: a numeric type code and a periodic scan start.
 */
package tw.com.v8.twtaxidriver.model.meter;

public interface MeterHandler {
    int getMeterType();
    void startPeriodScan();
}
