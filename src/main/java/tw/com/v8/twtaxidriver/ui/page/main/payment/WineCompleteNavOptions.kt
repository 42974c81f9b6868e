package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.navigation.NavOptionsBuilder

/**
 * Reuses a destination already on top and restores its saved state.
 */
private object WineCompleteNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            launchSingleTop = true
            restoreState = true
        }
    }
}
