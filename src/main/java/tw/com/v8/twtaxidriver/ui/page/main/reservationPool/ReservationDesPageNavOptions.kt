/*
 * Configures navigation options to pop up to the graph's start route, reuse an existing top copy
 * of the destination, and restore saved state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.navigation.NavOptionsBuilder

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

class ReservationDesPageNavOptions(private val appState:MainPageState):(NavOptionsBuilder)-> Unit{
    override fun invoke(opt:NavOptionsBuilder) {
        // With no start route, popUpTo is skipped and only the two flags apply.
        appState.navController.graph.startDestinationRoute?.let { route ->
            opt.popUpTo(route, NextPageSaveStateBuilder)
        }
        opt.launchSingleTop = true
        opt.restoreState = true
    }
}
