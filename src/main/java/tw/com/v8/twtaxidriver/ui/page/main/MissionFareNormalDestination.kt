/*
 * Renders the normal fare input UI from the payment package for its route; unlike screens fed
 * selected states, it receives the whole view model along with the page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.page.main.payment.MissionFareInputForNormalComposeUI

class MissionFareNormalDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        MissionFareInputForNormalComposeUI(appState, viewModel)
    }
}
