/*
 * Builds every argument SettingScreen needs and then renders it once with those arguments. The
 * arguments are a PreferenceHelper on the current Context and the main page state, plus setting
 * states wired to no-op handlers. DriverState and BLEState are passed as the objects themselves,
 * not as new instances.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.SettingState
import tw.com.v8.twtaxidriver.ui.state.SettingSubState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@Composable
fun SettingScreenPreviewContent() {
    // This is not wrapped in remember, so each recomposition creates a new helper, and both
    // setting states built below receive it.
    val preferenceHelper = PreferenceHelper(LocalContext.current)
    val mainPageState = rememberMainPageState()
    val driverState = DriverState
    val settingState = SettingState(
        preferenceHelper = preferenceHelper,
        onResumeAction = settingStatePreviewCallback
    )
    // changeScreenLandscapeCheck is nullable and left null here, while the other handlers are no-ops.
    val settingSubState = SettingSubState(
        preferenceHelper = preferenceHelper,
        onResumeAction = settingSubStatePreviewCallbackA,
        changeScreenLandscapeCheck = null,
        startAutoMap = settingSubStatePreviewCallbackB,
        stopAutoMap = settingSubStatePreviewCallbackC
    )
    val bleState = BLEState
    // This fixed value is what SettingScreen receives as hasReservationPool.
    val showAd = true
    SettingScreen(
        appState = mainPageState,
        driverState = driverState,
        settingState = settingState,
        settingSubState = settingSubState,
        bleState = bleState,
        hasReservationPool = showAd,
        navCallback = subPageCallback
    )
}
