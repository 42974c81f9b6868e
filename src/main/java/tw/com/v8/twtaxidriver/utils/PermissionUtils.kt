/*
 * Returns the Android permission names the app requests for location and the camera, choosing by
 * SDK level because background location exists only from Android 10 (Q).
 */
package tw.com.v8.twtaxidriver.utils

import android.Manifest
import android.os.Build

class PermissionUtils {
    companion object {

        /**
         * On Q and later the background permission counts as the main one; earlier versions use
         * fine location.
         */
        fun getMainLocationPermission(): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            } else {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
        }

        /**
         * Foreground pair only, at any SDK level. Keeping it apart from the background array lets
         * the two be requested in separate steps, as Android 11 and later expect.
         */
        fun getLocationPermissionsFindLocationForR(): Array<String> {
            return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        fun getLocationPermissionBackgroundLocationForR(): Array<String> {
            return arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        /**
         * Example: on Q and later the result has three entries, fine, coarse, then background;
         * below Q it has just the first two.
         */
        fun getLocationPermissions(): Array<String> {
            val permissionList = listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).toMutableList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionList.add(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                return permissionList.toTypedArray()
            } else {
                return permissionList.toTypedArray()
            }
        }

        /**
         * A single CAMERA entry, returned as an array for permission request calls.
         */
        fun getPermissionForUploadPage(): Array<String> {
            val permissionList: MutableList<String> = mutableListOf<String>()
            permissionList.add(Manifest.permission.CAMERA)
            return permissionList.toTypedArray()
        }
    }
}
