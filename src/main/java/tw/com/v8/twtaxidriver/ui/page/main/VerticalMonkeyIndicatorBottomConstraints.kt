package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the VerticalMonkeyIndicator composable at the bottom of the screen.
 */
val VerticalMonkeyIndicatorBottomConstraints = fun ConstrainScope.() {
    bottom.linkTo(parent.bottom, 16.dp)
    // Linking both start and end centres the element horizontally.
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
