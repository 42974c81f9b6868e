/*
 * Moves the navigation back stack up one level through the page's controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class AssignPointMapNavigateUpAction(
    private val appState: MainPageState
) : () -> Unit {

    override fun invoke() {
        appState.navController.navigateUp()
    }
}
