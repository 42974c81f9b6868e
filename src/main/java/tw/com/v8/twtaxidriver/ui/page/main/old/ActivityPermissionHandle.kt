/*
 * Checks on resume that location can be used: the Checker Play Services test, then location
 * permission, then whether device location is switched on. The first failed permission or location
 * check calls logout with a title, a description and true, then stops. A failed Play Services
 * check returns without calling logout.
 */
package tw.com.v8.twtaxidriver.ui.page.main.old

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.old.tools.Checker
import tw.com.v8.twtaxidriver.utils.PermissionUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class ActivityPermissionHandle(
    private val acitvity : Activity,
    private val preferenceHelper : PreferenceHelper,
    private val logout : (title: String, desc: String, showNotificationPermission: Boolean) -> Unit
) {

    fun onResumeAction() {
        // When this is false, none of the location checks run and logout is not called.
        if (!Checker.checkPlayServices(acitvity)) return

        // From API 30 (R) on, both fine and background location are required. Earlier versions
        // check only the permission named by PermissionUtils.getMainLocationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!hasGrantedLocationEnableForR()) {
                logout(
                    acitvity.getString(R.string.app_location_permission_not_open),
                    acitvity.getString(R.string.app_location_permission_not_open_desc),
                    true
                )
                return
            }
        } else if (!hasGrantedLocationEnable()) {
            logout(
                acitvity.getString(R.string.app_location_permission_not_open),
                acitvity.getString(R.string.app_location_permission_not_open_desc),
                true
            )
            return
        }

        //最後判斷使用者要不要打開GPS開關
        if (!Checker.isLocationEnabled(acitvity)) {
            logout(
                acitvity.getString(R.string.location_setting_not_open),
                acitvity.getString(R.string.location_setting_not_open_desc),
                true
            )
            return
        }

    }

    fun hasGrantedLocationEnable(): Boolean {
        return ContextCompat.checkSelfPermission(
            acitvity,
            PermissionUtils.getMainLocationPermission()
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Background location is checked only after fine location passes. For example, fine granted
     * and background denied gives false.
     */
    fun hasGrantedLocationEnableForR(): Boolean {
        val pass1 = ContextCompat.checkSelfPermission(
            acitvity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!pass1) {
            return false
        }
        return ContextCompat.checkSelfPermission(
            acitvity,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    fun hasAllPermissionGranted(permissionList: Array<String>): Boolean {
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(
                    acitvity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }
}
