/*
 * Chooses the enter animation for each main-page navigation destination from its route. There is
 * no animation when animations are off or the route is in the disabled list. Mission-accept
 * screens get a spring-driven vertical slide, and every other route gets a horizontal slide.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class MainPageNavEnterTransition(
    private val viewModel: MainViewModel,
    private val animationEnable: State<Boolean>,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return if (animationEnable.value) {
            fun getEnterTransition(exit: MainViewModel, route: String?) = when (true) {
                // The disabled list is checked first, so a route found in both lists gets no
                // animation.
                exit.disableAnimateScreenNameList.contains(route) -> EnterTransition.None
                exit.missionAcceptScreenNameList.contains(route) ->
                    slideInVertically(
                        animationSpec = springSpec,
                        initialOffsetY = MainPageSlideInVerticalOffset,
                    )

                else -> slideInHorizontally(initialOffsetX = MainPageSlideInHorizontalOffset)
            }
            getEnterTransition(viewModel, scope.targetState.destination.route)
        } else {
            EnterTransition.None
        }
    }
}
