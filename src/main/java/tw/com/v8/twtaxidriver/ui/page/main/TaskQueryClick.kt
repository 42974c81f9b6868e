/*
 * Click handler that hands SettingSubPage.TASK_QUERY to navCallback, then navigates
 * appState.navController to the "SettingSub" route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class TaskQueryClick(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        navCallback(SettingSubPage.TASK_QUERY)
        appState.navController.navigate(route = "SettingSub")
    }
}
