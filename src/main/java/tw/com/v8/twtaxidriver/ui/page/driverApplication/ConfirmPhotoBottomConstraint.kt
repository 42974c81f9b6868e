/*
 * Pins a composable to the bottom of its ConstraintLayout parent, stretched across the full width
 * between start and end, with a fixed height of 89 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConfirmPhotoBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width follow the start and end links rather than the
        // content.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(89.dp)
    }
}
