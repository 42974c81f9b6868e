/*
 * Chooses how the departing screen leaves, keyed on that screen's own route and mirroring the
 * enter rules. There is nothing when the toggle is off or the route is in the no-animation list.
 * Mission-accept routes get a 500-pixel downward spring slide, and all others get a 1000-pixel
 * slide right.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class MainInitialExitTransition(
    private val viewModel: MainViewModel,
    private val animationEnable: State<Boolean>,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return if (animationEnable.value) {
            // Branches are tried in order, so a route in both lists takes no animation.
            when (scope.initialState.destination.route) {
                in viewModel.disableAnimateScreenNameList -> {
                    ExitTransition.None
                }
                in viewModel.missionAcceptScreenNameList -> {
                    slideOutVertically(animationSpec = springSpec, targetOffsetY = { 500 })
                }
                else -> {
                    // This is the opposite direction of the leftward entry used by
                    // MainEnterTransition.
                    slideOutHorizontally(targetOffsetX = { 1000 })
                }
            }
        } else ExitTransition.None
    }
}
