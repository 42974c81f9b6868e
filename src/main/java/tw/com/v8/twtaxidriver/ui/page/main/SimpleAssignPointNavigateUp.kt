package tw.com.v8.twtaxidriver.ui.page.main

// Click handler that navigates back from the simple assign point list.
internal class SimpleAssignPointNavigateUp(
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        // The Boolean result of navigateUp is ignored, so a failed pop goes unnoticed.
        appState.navController.navigateUp()
    }
}
