/*
 * Declares a getter and setter pair for one EJNO string value.
 */
package com.brisatec.t2p.sdk.core.sdk;

public interface CTBCTapToPhoneDataStore {

    String getEJNO();

    void setEJNO(String ejno);

}
