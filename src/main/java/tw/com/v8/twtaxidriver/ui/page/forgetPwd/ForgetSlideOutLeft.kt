/*
 * Exit transition that slides the outgoing screen off to the left.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object ForgetSlideOutLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The target offset is a fixed 1000 pixels leftward; the lambda ignores the full width it is
     * given.
     */
    override fun invoke(
        navHost: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(targetOffsetX = { -1000 })
}
