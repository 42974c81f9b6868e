/*
 * Clears the saved need-to-show flag for the location info prompt, requests every permission in
 * the array through the launcher, then hides the dialog.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

suspend fun locationPermissionRequest(
    preferenceHelper: PreferenceHelper,
    launcherMultiple: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissions: Array<String>,
    openDialog: MutableState<Boolean>
) {
    // The flag is cleared before launching, so it is already off by the time any result comes
    // back.
    preferenceHelper.setNeedShowInfoAskLocationPermission(false)
    launcherMultiple.launch(permissions)
    openDialog.value = false
}
