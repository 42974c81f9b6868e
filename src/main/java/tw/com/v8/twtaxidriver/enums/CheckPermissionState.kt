package tw.com.v8.twtaxidriver.enums

import tw.com.v8.twtaxidriver.utils.PermissionUtils

/**
 * Each state carries the permissions for its step, and Complete carries none.
 */
enum class CheckPermissionState(val permission: Array<out String>) {
    Location(PermissionUtils.locationPermissions),
    LocationFindLocForR(PermissionUtils.locationPermissionsFindLocationForR),
    LocationBackLocForR(PermissionUtils.locationPermissionBackgroundLocationForR),
    Complete(arrayOf())
}
