/*
 * Provides a navigation exit transition that slides content out horizontally toward the right.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NavExitToRight : (AnimatedContentTransitionScope<NavBackStackEntry?>) -> ExitTransition? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry?>
    ): ExitTransition? {
        // The end offset comes from SlideOutToRightOffset, a fixed 800 px; the scope is never
        // read, so every route change slides the same way.
        return slideOutHorizontally(
            targetOffsetX = SlideOutToRightOffset,
        )
    }
}
