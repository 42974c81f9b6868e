package com.brisatec.t2p.sdk.util;

import android.Manifest;

/**
 * The runtime permissions the SDK needs before init: the location its requests carry (T2PLocationManager). The QR-code
 * screen asks for the camera itself when it opens.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static String[] getPermission() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }
}
