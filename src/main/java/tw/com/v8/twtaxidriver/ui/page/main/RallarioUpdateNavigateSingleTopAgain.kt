package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavOptionsBuilder

/**
 * Same options as RallarioUpdateNavigateSingleTop: no popping, single top only.
 */
object RallarioUpdateNavigateSingleTopAgain : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.apply {
            // Avoid multiple copies of the same destination
            launchSingleTop = true
        }
    }
}
