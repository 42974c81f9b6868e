/*
 * Exit transition for navigation destinations that slides outgoing content off to the left.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object ExitSlideToLeftTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The lambda gives the target x offset, so content moves from 0 to 800 pixels left as it
        // leaves, whatever the screen width.
        return slideOutHorizontally { -800 }
    }
}
