/*
 * Enter transition that slides incoming content in horizontally from the right, the mirror of
 * EnterSlideFromLeftTransition.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Implementing the scope-receiving function type lets this singleton be passed wherever
 * navigation-compose expects an enter-transition lambda.
 */
object EnterSlideFromRightTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Fixed offset in pixels, independent of the content width
        return slideInHorizontally { 800 }
    }
}
