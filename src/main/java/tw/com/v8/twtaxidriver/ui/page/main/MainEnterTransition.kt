/*
 * Chooses the enter animation from the route being navigated away from. There is no animation when
 * the toggle is off or that route is in the view model's no-animation list. Routes in the
 * mission-accept list get a vertical spring slide, and all others get a horizontal slide.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class MainEnterTransition(
    private val viewModel: MainViewModel,
    private val animationEnable: State<Boolean>,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The toggle is read on every call, so flipping the State affects later transitions
        // without rebuilding this object.
        return if (animationEnable.value) {
            // This check comes first, so a route in both lists gets no animation.
            if (viewModel.disableAnimateScreenNameList.contains(scope.initialState.destination.route)) {
                EnterTransition.None
            } else if (viewModel.missionAcceptScreenNameList.contains(scope.initialState.destination.route)) {
                // The offset is in pixels: the content starts 500 above its resting place and
                // springs down.
                slideInVertically(animationSpec = springSpec, initialOffsetY = { -500 })
            } else {
                // This is a fixed 1000 pixels to the left, because the lambda ignores the full
                // width it receives.
                slideInHorizontally(
                    initialOffsetX = { -1000 },
                )
            }
        } else EnterTransition.None
    }
}
