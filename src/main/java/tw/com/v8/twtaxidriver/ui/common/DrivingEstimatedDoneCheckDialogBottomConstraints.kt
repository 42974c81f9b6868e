/*
 * Pins a composable to the parent's bottom edge, stretched across the full width between the
 * parent's start and end, at a fixed height of 143 dp.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DrivingEstimatedDoneCheckDialogBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // fillToConstraints makes the width span exactly from the start link to the end link.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(143.dp)
    }
}
