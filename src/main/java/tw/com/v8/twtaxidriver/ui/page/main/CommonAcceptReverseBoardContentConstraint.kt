/*
 * Places an element inside the board between a task icon and a reject button, 8dp from each, with
 * its bottom 16dp above a downtime bar.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal
class CommonAcceptReverseBoardContentConstraint(
    private
    val downtimeBarRef: ConstrainedLayoutReference,
    private
    val taskIconRef: ConstrainedLayoutReference,
    private
    val rejectBtnRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            bottom.linkTo( downtimeBarRef.top, margin = 16.dp )
            start.linkTo( taskIconRef.end, margin = 8.dp )
            end.linkTo( rejectBtnRef.start, margin = 8.dp )
            // fillToConstraints makes the width span exactly the space left between the two
            // horizontal anchors, minus their margins.
            width = Dimension.fillToConstraints
        }
    }
}
