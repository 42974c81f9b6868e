/*
 * Stacks a ConstraintLayout child directly under the referenced element and stretches it across
 * the parent, inset 16dp on each side.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout Constraint below the smallTitle, filling the parent width with 16dp margins
 */
class BottomSheetSmallTitleConstraint(
    private val specialTypeSmallTitleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // A zero margin puts the child flush against the reference's bottom edge.
        constrainAs.top.linkTo(specialTypeSmallTitleRef.bottom, margin = 0.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // The width comes from the two links: in a 360dp-wide parent it is 360 - 16 - 16 = 328dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
