/*
 * Places a composable between the title bar and the bottom bar, filling the parent's full width
 * and the vertical gap between them.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleElementConstraints(
    private val titleBarRef: ConstrainedLayoutReference,
    private val bottomBarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            this.top.linkTo(titleBarRef.bottom)
            this.bottom.linkTo(bottomBarRef.top)
            // The height is the gap between titleBarRef.bottom and bottomBarRef.top, so both
            // references must belong to the same ConstraintLayout.
            this.height = Dimension.fillToConstraints
            this.start.linkTo(parent.start)
            this.end.linkTo(parent.end)
            this.width = Dimension.fillToConstraints
        }
    }
}
