package tw.com.v8.twtaxidriver.ui.page.main

/**
 * Pops one entry off the navigation back stack held by appState.
 */
private class NavigateUpAction(
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
