/*
 * Click callback that calls navigateUp on the page state's navigation controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MemberInfoBackNavigation(private val appState: MainPageState) : () -> Unit {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
