/*
 * Navigation options that pop back to Main, keeping it and saving popped entries' state, then
 * launch single-top and restore state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavOptionsBuilder

object MainPageNavigateB : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(route = "Main", popUpToBuilder = MainPagePopUpToB)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
