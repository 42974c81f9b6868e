/*
 * Provides a navigation enter transition that slides content in horizontally from the right.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NavEnterFromRight : (AnimatedContentTransitionScope<NavBackStackEntry?>) -> EnterTransition? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry?>
    ): EnterTransition? {
        // The start offset comes from SlideInFromRightOffset, a fixed 800 px; the scope is never
        // read, so every route change slides the same way.
        return slideInHorizontally(
            initialOffsetX = SlideInFromRightOffset,
        )
    }
}
