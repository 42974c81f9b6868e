/*
 * Enter transition that slides the incoming screen in from the left.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object ForgetSlideInFromLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The start offset is a fixed 1000 pixels to the left; the lambda ignores the full width it is
     * given.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideInHorizontally(initialOffsetX = { -1000 })
}
