package com.brisatec.t2p.sdk.core.location;

/**
 * The SDK's location source (T2PLocationManagerImpl): the WSDL requests carry the latitude and longitude it reports.
 */
public interface T2PLocationManager {
    void init();

    boolean detectGPSEnable();

    void getLocation(OnLocationCallback callback);

    interface OnLocationCallback {
        void onLocation(String latitude, String longitude);
    }
}
