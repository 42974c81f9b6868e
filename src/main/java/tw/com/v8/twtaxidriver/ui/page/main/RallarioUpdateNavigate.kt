package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavOptionsBuilder

object RallarioUpdateNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.apply {
            // Pop everything above the "Main" destination off the back stack before
            // navigating to the new destination
            popUpTo("Main") {
                // Main itself stays on the stack, so back returns to it.
                inclusive = false
            }
            // Avoid multiple copies of the same destination
            launchSingleTop = true
        }
    }
}
