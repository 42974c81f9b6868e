/*
 * Returns a click handler, remembered per navCallback and appState, that passes
 * SettingSubPage.AUTO_BLE_CONNECT to navCallback first and then navigates to the SettingSub route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun AutoBleConnectClick(
    navCallback : (SettingSubPage) -> Unit,
    appState : MainPageState
): () -> Unit = remember(navCallback, appState) {
    {
        navCallback(SettingSubPage.AUTO_BLE_CONNECT)
        appState.navController.navigate("SettingSub")
    }
}
