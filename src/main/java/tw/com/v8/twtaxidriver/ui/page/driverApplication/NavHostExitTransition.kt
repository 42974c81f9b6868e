/*
 * Slides a leaving navigation screen out horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * SlideOutOffset ignores the width, so the screen moves right by a fixed 800 pixels.
 */
internal val NavHostExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition =
    { slideOutHorizontally(targetOffsetX = SlideOutOffset) }
