package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavOptionsBuilder

/**
 * Unlike RallarioUpdateNavigate, this pops nothing and only prevents a duplicate top entry.
 */
object RallarioUpdateNavigateSingleTop : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.apply {
            // Avoid multiple copies of the same destination
            launchSingleTop = true
        }
    }
}
