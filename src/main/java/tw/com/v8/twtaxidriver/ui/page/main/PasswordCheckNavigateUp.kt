/*
 * Navigates up one destination through the main page state's navController.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class PasswordCheckNavigateUp(
    private val appState: MainPageState,
) : () -> Unit {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
