/*
 * Enter transition for navigation destinations that slides incoming content in horizontally from
 * the left.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object EnterSlideFromLeftTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The lambda gives the starting x offset, so content begins 800 pixels left of its final
        // spot and slides right to 0, whatever the screen width.
        return slideInHorizontally { -800 }
    }
}
