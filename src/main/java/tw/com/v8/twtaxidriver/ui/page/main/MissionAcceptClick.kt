/*
 * Click handler that hands SettingSubPage.MISSION_ACCEPT to navCallback, then navigates to the
 * "SettingSub" route via appState.navController.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MissionAcceptClick(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        navCallback(SettingSubPage.MISSION_ACCEPT)
        appState.navController.navigate(route = "SettingSub")
    }
}
