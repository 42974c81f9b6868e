/*
 * constrainAs block that places a child just below the given top-mask reference and stretches it
 * across the parent's width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CommonVehiclePhotoEditTopMaskConstraint(
    private val topMaskRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Unlike CommonPhotoEditTopMaskConstraint, this block also links end and fills the
            // width.
            width = Dimension.fillToConstraints

            top.linkTo(topMaskRef.bottom)
        }
    }
}
