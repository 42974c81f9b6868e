/*
 * Pins a view to the top of its parent, stretched across the full width, with a fixed height equal
 * to the status bar height it was given. The class is a function of ConstrainScope, so an instance
 * can be passed directly as a constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class PhotoEditStatusBarConstraint(
    private val statusBarHeightDp: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span exactly from start to end.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            height = Dimension.value(statusBarHeightDp)
        }
    }
}
