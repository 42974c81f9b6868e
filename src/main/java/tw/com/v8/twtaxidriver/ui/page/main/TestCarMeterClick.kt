/*
 * Returns a click handler, remembered per appState, that navigates to the SettingTestCarMeter
 * route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun TestCarMeterClick(
    appState : MainPageState
): () -> Unit = remember(appState) {
    {
        appState.navController.navigate("SettingTestCarMeter")
    }
}
