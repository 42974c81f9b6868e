/*
 * Back action that runs the TTS check callback first, then navigates up one destination.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MonkeyPreDepartureNavigateUp(private val checkTTSCallback: () -> Unit,  private val appState: MainPageState) : () -> Unit {
    override fun invoke() {
        checkTTSCallback()
        appState.navController.navigateUp()
    }
}
