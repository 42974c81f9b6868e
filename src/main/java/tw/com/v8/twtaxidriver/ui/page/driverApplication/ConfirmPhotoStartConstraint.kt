/*
 * Anchors a composable to the top of its ConstraintLayout parent and stretches it across the full
 * width between start and end, leaving the height unset.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConfirmPhotoStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
