/*
 * Builds a horizontal slide-in enter transition in which the content starts 800 pixels left of its
 * resting position, using EnterFromLeftOffset.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterFromLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The scope is never read, so every transition using this object slides the same way.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(initialOffsetX = EnterFromLeftOffset)
}
