/*
 * Declares battery reading, init, attest and card-reading operations whose outcomes arrive through
 * two callback interfaces instead of return values.
 */
package com.brisatec.t2p.sdk.core.sdk;

import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;

public interface SDKManager {
    int getBatteryPercent();

    void init(T2PInitRequest request, OnSDKLoginCallback callback);

    void attest(OnSDKLoginCallback callback);

    void readCard(int cardType, OnReadCardCallback callback);

    void cancelRead();

    interface OnSDKLoginCallback {

        /**
         * Callers must handle or declare these checked reflection exceptions.
         */
        void onSuccess() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

        void onFail(T2PError error, String message) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    }

    /**
     * Success delivers a PacketCard; failure delivers a T2PError and a message.
     */
    interface OnReadCardCallback {
        void startRead();

        void onSuccess(PacketCard response);

        void completeRead();

        void onFail(T2PError error, String responseMessage);
    }
}
