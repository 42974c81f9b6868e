package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * Click handler that navigates up one level in the given controller; navigateUp's Boolean result
 * is ignored.
 */
class NavigateUpAction(
    private val navController: NavHostController,
) : () -> Unit {

    /**
     * Pops one entry off the navigation back stack held by appState.
     */
    constructor(appState: MainPageState) : this(appState.navController)

    override fun invoke() {
        navController.navigateUp()
    }
}
