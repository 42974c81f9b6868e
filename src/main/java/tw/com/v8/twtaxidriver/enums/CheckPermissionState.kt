/*
 * Lists the steps of a permission request, each with the permission names it asks for.
 */
package tw.com.v8.twtaxidriver.enums

import android.Manifest

import tw.com.v8.twtaxidriver.utils.PermissionUtils

enum class CheckPermissionState(val permission: Array<String>) {
    Location(PermissionUtils.getLocationPermissions()),
    LocationFindLocForR(PermissionUtils.getLocationPermissionsFindLocationForR()),
    LocationBackLocForR(PermissionUtils.getLocationPermissionBackgroundLocationForR()),
    // The login asks for notifications last, from Android 13.
    NotificationForAndroid13(arrayOf(Manifest.permission.POST_NOTIFICATIONS)),
    /**
     * Complete has an empty array, so reaching it leaves nothing more to request.
     */
    Complete(arrayOf())
}
