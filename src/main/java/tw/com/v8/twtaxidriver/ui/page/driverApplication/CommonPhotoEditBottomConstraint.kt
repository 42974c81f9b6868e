/*
 * Reusable constrainAs block that docks a child to the parent's bottom edge at the parent's full
 * width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object CommonPhotoEditBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Width is taken from the span between the start and end links above.
            width = Dimension.fillToConstraints

            bottom.linkTo(parent.bottom)
        }
    }
}
