/*
 * Chooses the exit animation keyed on the destination route rather than the departing one. There
 * is none when the toggle is off or the destination is in the no-animation list. Otherwise the
 * screen slides 1000 pixels left.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class MainTargetExitTransition(
    private val viewModel: MainViewModel,
    private val animationEnable: State<Boolean>,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * There is no mission-accept case, so going to such a route still slides this screen out
     * horizontally.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return if (animationEnable.value) {
            if (viewModel.disableAnimateScreenNameList.contains(scope.targetState.destination.route)) {
                ExitTransition.None
            } else {
                slideOutHorizontally(targetOffsetX = { -1000 })
            }
        } else ExitTransition.None
    }
}
