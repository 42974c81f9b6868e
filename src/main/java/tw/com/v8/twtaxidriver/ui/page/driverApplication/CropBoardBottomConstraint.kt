/*
 * Fills the region below a given crop-board reference, down to the bottom of the parent and across
 * its full width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CropBoardBottomConstraint(
    private val cropBoardRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        // Top links to the crop board's bottom and bottom links to the parent's bottom, so the
        // height is the space the crop board leaves; a taller board makes this region shorter.
        constrainAs.top.linkTo(cropBoardRef.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
