package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the VerticalMonkeyIndicator composable at the bottom end of the screen.
 */
val VerticalMonkeyIndicatorBottomEndConstraints = fun ConstrainScope.() {
    // Without a start link the element stays pinned to the end edge.
    bottom.linkTo(parent.bottom, 72.dp)
    end.linkTo(parent.end, 16.dp)
}
