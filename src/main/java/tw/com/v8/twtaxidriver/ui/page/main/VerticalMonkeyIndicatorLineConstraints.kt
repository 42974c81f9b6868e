package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the VerticalMonkeyIndicator composable that place an element above the indicator line,
 * filling the parent's width with a 12dp margin on each side.
 *
 * @param indicatorLineRef The reference to the indicator line.
 */
fun VerticalMonkeyIndicatorLineConstraints(
    indicatorLineRef: ConstrainedLayoutReference,
) = fun ConstrainScope.() {
    start.linkTo(parent.start, 12.dp)
    end.linkTo(parent.end, 12.dp)
    bottom.linkTo(indicatorLineRef.top, 3.dp)
    // fillToConstraints spans the width between the start and end links, so 24dp less than the
    // parent: 360dp gives 336dp.
    width = Dimension.fillToConstraints
}
