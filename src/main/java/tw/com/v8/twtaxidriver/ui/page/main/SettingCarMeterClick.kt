/*
 * Click handler that sends CAR_METER through navCallback before navigating to the "SettingSub"
 * route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class SettingCarMeterClick(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState,
) : () -> Unit {
    override fun invoke() {
        navCallback(SettingSubPage.CAR_METER)
        appState.navController.navigate("SettingSub")
    }
}
