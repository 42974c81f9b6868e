/*
 * Navigation options that pop back to the Main route while keeping Main, launch single-top and
 * restore saved state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavOptionsBuilder

object MainPageNavigateA : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(route = "Main", popUpToBuilder = MainPagePopUpToA)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
