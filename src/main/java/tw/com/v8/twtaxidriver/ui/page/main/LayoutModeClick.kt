/*
 * Click handler that first passes SettingSubPage.LAYOUT_MODE to navCallback, then navigates
 * appState's navController to the "SettingSub" route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class LayoutModeClick(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        navCallback(SettingSubPage.LAYOUT_MODE)
        appState.navController.navigate(route = "SettingSub")
    }
}
