/*
 * Read-only view of one meter reading: source, command code, fare, raw bytes, car number and
 * command label.
 */
package tw.com.v8.twtaxidriver.model.meter;

public interface MeterInfo {
    /** 資料來源 */
    String getSource();
    /** 等同CMD */
    int getCommand();
    /** 車資 */
    int getFare();
    /** 原始資料 */
    byte[] getOriginalByte();
    /** 車號 */
    String getCarNumber();
    String getCMDDesc();

}
