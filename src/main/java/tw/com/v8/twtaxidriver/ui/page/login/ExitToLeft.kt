/*
 * Builds a horizontal slide-out exit transition that moves the content to 800 pixels left of where
 * it was, using ExitToLeftOffset.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitToLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The scope is unused, so the exit looks the same for every pair of entries.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(targetOffsetX = ExitToLeftOffset)
}
